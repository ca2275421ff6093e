/*
 * The page side of the beacon bridge. BeaconWebView runs window.initBeacon(beaconId, deviceId),
 * window.Beacon(method, ...args), window.navigateBack() and window.beaconCreateFileFromBase64(...),
 * and this script reports back through the "Android" interface (onBeaconSdkLoaded, onBeaconReady,
 * onBeaconOpened, onBeaconClosed, onBeaconBackPressed). The help desk's own web widget cannot be
 * reached, so the commands are answered here and the panel shows the current page and labels.
 */
(function () {
    'use strict';

    var state = {
        beaconId: null,
        deviceId: null,
        opened: false,
        routes: ['/'],
        config: {},
        user: null,
        form: null,
        suggestions: [],
        sessionData: {},
        question: null
    };

    function notify(name) {
        var args = Array.prototype.slice.call(arguments, 1);
        if (window.Android && typeof window.Android[name] === 'function') {
            window.Android[name].apply(window.Android, args);
        }
    }

    function label(key, fallback) {
        var labels = state.config.labels || {};
        return labels[key] || fallback;
    }

    function route() {
        return state.routes[state.routes.length - 1];
    }

    function pageText(path) {
        if (path.indexOf('/docs/article/') === 0) return 'Article ' + path.substring('/docs/article/'.length);
        if (path.indexOf('/docs/search/') === 0) return label('searchLabel', 'Search') + ': ' + path.substring('/docs/search/'.length);
        if (path.indexOf('/ai-answers/') === 0) return label('answer', 'Answers') + (state.question ? ': ' + state.question : '');
        if (path.indexOf('/previous-messages/') === 0) return label('previousMessages', 'Your messages');
        if (path.indexOf('/ask/message/') === 0) return label('sendAMessage', 'Send us a message');
        if (path.indexOf('/ask/chat/') === 0) return label('chatHeadingTitle', 'Chat with us');
        if (path.indexOf('/ask/') === 0) return label('whatMethodWorks', 'How would you like to reach us?');
        if (path.indexOf('/answers/') === 0) return label('suggestedForYou', 'Suggested for you');
        return label('welcomeMessage', 'How can we help?');
    }

    function render() {
        document.getElementById('beacon').className = state.opened ? 'open' : '';
        document.getElementById('beacon-title').textContent = label('wereHereToHelp', 'Help');
        document.getElementById('beacon-page').textContent = pageText(route());
        document.getElementById('beacon-close').textContent = label('beaconButtonClose', 'Close');
    }

    function navigate(path) {
        if (path !== route()) state.routes.push(path);
        render();
    }

    function merge(target, values) {
        for (var key in values) {
            if (Object.prototype.hasOwnProperty.call(values, key)) target[key] = values[key];
        }
        return target;
    }

    window.Beacon = function (method, arg) {
        switch (method) {
            case 'open':
                if (!state.opened) {
                    state.opened = true;
                    render();
                    notify('onBeaconOpened');
                }
                break;
            case 'close':
                if (state.opened) {
                    state.opened = false;
                    render();
                    notify('onBeaconClosed');
                }
                break;
            case 'reset':
                state.routes = ['/'];
                state.form = null;
                state.question = null;
                render();
                break;
            case 'config':
                merge(state.config, arg || {});
                render();
                break;
            case 'identify':
                state.user = arg || null;
                break;
            case 'logout':
                state.user = null;
                state.form = null;
                break;
            case 'prefill':
                state.form = arg || null;
                break;
            case 'article':
                navigate('/docs/article/' + arg);
                break;
            case 'navigate':
                navigate(String(arg || '/'));
                break;
            case 'ask-question':
                state.question = arg;
                navigate('/ai-answers/');
                break;
            case 'search':
                navigate('/docs/search/' + arg);
                break;
            case 'suggest':
                state.suggestions = arg || [];
                break;
            case 'session-data':
                merge(state.sessionData, arg || {});
                break;
        }
    };

    window.initBeacon = function (beaconId, deviceId) {
        state.beaconId = beaconId;
        state.deviceId = deviceId;
        render();
        notify('onBeaconReady');
    };

    // Reports 'true' when the page went back itself and 'false' when there was nowhere to go.
    window.navigateBack = function () {
        if (state.routes.length > 1) {
            state.routes.pop();
            render();
            notify('onBeaconBackPressed', 'true');
        } else {
            notify('onBeaconBackPressed', 'false');
        }
    };

    window.beaconCreateFileFromBase64 = function (base64, name, type) {
        try {
            var binary = atob(base64);
            var bytes = new Uint8Array(binary.length);
            for (var i = 0; i < binary.length; i++) bytes[i] = binary.charCodeAt(i);
            return new File([bytes], name, { type: type });
        } catch (e) {
            return null;
        }
    };

    document.getElementById('beacon-close').addEventListener('click', function () {
        window.Beacon('close');
    });

    render();
    notify('onBeaconSdkLoaded');
})();
