/*
 * Creates four composable lambdas once, in static fields, and hands out the same instances through
 * the getters at the end. Two are lazy-list item bodies that add a vertical Spacer sized by a
 * PribedorSizes padding, and two render previews. The screen preview gets a
 * PribedorFiltersViewModel through Hilt and passes the page-preview lambda to
 * AlertsRootKt.AlertsScreen. The page preview feeds AlertsPage two stub entries, an empty
 * navigator and default colors. Each body records source info, runs only when the composer
 * requires it, and wraps its work in trace events when a trace is active.
 */
package app.pribedor.v2.presentation.alerts;

import android.app.Activity;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.hilt.lifecycle.viewmodel.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import app.pribedor.network.api.model.UserNotificationEntry;
import app.pribedor.v2.data.model.customcolors.CustomColors;
import app.pribedor.v2.data.model.customcolors.CustomColorsKt;
import app.pribedor.v2.presentation.components.PribedorSizes;
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel;
import app.pribedor.v2.presentation.previewstubs.UpdatesStubs;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Shared composable lambda instances used by AlertsRoot.
 */
public final class ComposableSingletons$AlertsRootKt {
    /**
     * The only instance, since the constructor is private.
     */
    public static final ComposableSingletons$AlertsRootKt INSTANCE = new ComposableSingletons$AlertsRootKt();

    /**
     * The int key matches the key that smallPaddingSpacer passes to traceEventStart, and each
     * field below follows the same pairing with its own body.
     */
    private static Function3<LazyItemScope, Composer, Integer, Unit> smallPaddingSpacerItem = (Function3) ComposableLambdaKt.composableLambdaInstance(1283414040,
            false,
            (Function3<LazyItemScope, Composer, Integer, Unit>) ComposableSingletons$AlertsRootKt::smallPaddingSpacer);

    private static Function3<LazyItemScope, Composer, Integer, Unit> paddingSpacerItem = (Function3) ComposableLambdaKt.composableLambdaInstance(-1772140849,
            false,
            (Function3<LazyItemScope, Composer, Integer, Unit>) ComposableSingletons$AlertsRootKt::paddingSpacer);

    /**
     * alertsScreenPreviewContent reads this field when it runs and passes it on to AlertsScreen.
     */
    private static Function2<Composer, Integer, Unit> alertsPagePreview = (Function2) ComposableLambdaKt.composableLambdaInstance(-1470208810,
            false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AlertsRootKt::alertsPagePreviewContent);

    private static Function2<Composer, Integer, Unit> alertsScreenPreview = (Function2) ComposableLambdaKt.composableLambdaInstance(-281488120,
            false, (Function2<Composer, Integer, Unit>) ComposableSingletons$AlertsRootKt::alertsScreenPreviewContent);

    private ComposableSingletons$AlertsRootKt() {
    }

    /**
     * Item body for a lazy list: the LazyItemScope receiver must be non-null, and the body draws
     * one Spacer that is one small padding tall.
     */
    static final Unit smallPaddingSpacer(LazyItemScope item, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        ComposerKt.sourceInformation(composer, "C199@7269L59:AlertsRoot.kt#e8214x");
        // The body runs when (changed & 0x11) is not 16. For example, changed = 17 gives 17, so it
        // runs, while changed = 16 gives 16, which lets the composer skip.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1283414040, changed, -1,
                        "app.pribedor.v2.presentation.alerts.ComposableSingletons$AlertsRootKt.lambda$1283414040.<anonymous> (AlertsRoot.kt:199)");
            }
            // Only the height is set, so the Spacer takes no width and adds just a vertical gap.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs((Modifier) Modifier.Companion,
                    PribedorSizes.INSTANCE.getSmallPadding_D9Ej5fM()), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previous composition of this group in place without running the
            // body again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same steps as smallPaddingSpacer, but the Spacer height is the regular padding size.
     */
    static final Unit paddingSpacer(LazyItemScope item, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        ComposerKt.sourceInformation(composer, "C220@8118L54:AlertsRoot.kt#e8214x");
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1772140849, changed, -1,
                        "app.pribedor.v2.presentation.alerts.ComposableSingletons$AlertsRootKt.lambda$-1772140849.<anonymous> (AlertsRoot.kt:220)");
            }
            SpacerKt.Spacer(SizeKt.height_3ABfNKs((Modifier) Modifier.Companion,
                    PribedorSizes.INSTANCE.getPadding_D9Ej5fM()), composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Screen preview: resolves a PribedorFiltersViewModel the way hiltViewModel does, then renders
     * AlertsScreen with it, an EmptyDestinationsNavigator and the page-preview lambda.
     */
    static final Unit alertsScreenPreviewContent(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C232@8401L15,230@8304L403:AlertsRoot.kt#e8214x");
        // These bodies have no receiver, so the test uses the low two bits instead. For example,
        // changed = 2 gives (2 & 3) == 2, which lets the composer skip.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-281488120, changed, -1,
                        "app.pribedor.v2.presentation.alerts.ComposableSingletons$AlertsRootKt.lambda$-281488120.<anonymous> (AlertsRoot.kt:230)");
            }
            EmptyDestinationsNavigator navigator = EmptyDestinationsNavigator.INSTANCE;
            // Inlined hiltViewModel<PribedorFiltersViewModel>()
            ComposerKt.sourceInformationMarkerStart(composer, 1890788296,
                    "CC(hiltViewModel)P(1)51@2126L7,55@2260L46:HiltViewModel.kt#9mcars");
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer,
                    LocalViewModelStoreOwner.$stable);
            // With no ViewModelStoreOwner there is nowhere to store the view model, so composition
            // fails here with IllegalStateException.
            if (owner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            // The three sourceInformationMarkerStart calls here and just above are each closed by
            // one of the three sourceInformationMarkerEnd calls after the view model is obtained,
            // so starts and ends must stay balanced.
            ComposerKt.sourceInformationMarkerStart(composer, 1192010736,
                    "CC(hiltViewModel)P(1)38@1622L7,43@1774L47,44@1833L54:HiltViewModel.kt#gplxbw");
            // The Hilt factory builds the view model for this owner, along with its injected
            // dependencies.
            ViewModelProvider.Factory factory = HiltViewModelKt.createHiltViewModelFactory(owner, composer, 0);
            ComposerKt.sourceInformationMarkerStart(composer, 1729797275,
                    "CC(viewModel)P(3,2,1)56@2573L7,67@2980L63:ViewModel.kt#3tja67");
            // Owners that have a default factory supply their own creation extras, and any other
            // owner gets CreationExtras.Empty.
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                    ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                    : (CreationExtras) CreationExtras.Empty.INSTANCE;
            // Looks up or creates the view model in the owner's store. The null key argument makes
            // it use the default key for the class.
            ViewModel model = ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(PribedorFiltersViewModel.class),
                    owner, null, factory, extras, composer, 0, 0);
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerEnd(composer);
            ComposerKt.sourceInformationMarkerEnd(composer);
            // alertsPagePreview is read at call time, after the static initializers have set every
            // field.
            AlertsRootKt.AlertsScreen((PribedorFiltersViewModel) model, (DestinationsNavigator) navigator,
                    alertsPagePreview, composer, 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Page preview: renders AlertsPage with stub entries, a newly constructed Activity, an
     * EmptyDestinationsNavigator and the default custom colors.
     */
    static final Unit alertsPagePreviewContent(Composer composer, int changed) {
        ComposerKt.sourceInformation(composer, "C234@8442L255:AlertsRoot.kt#e8214x");
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1470208810, changed, -1,
                        "app.pribedor.v2.presentation.alerts.ComposableSingletons$AlertsRootKt.lambda$-1470208810.<anonymous> (AlertsRoot.kt:234)");
            }
            // The list holds exactly two stub entries, a text entry followed by an event entry.
            List entries = CollectionsKt.listOf(new UserNotificationEntry[]{UpdatesStubs.INSTANCE.getTextEntry(),
                    UpdatesStubs.INSTANCE.getEventEntry()});
            EmptyDestinationsNavigator navigator = EmptyDestinationsNavigator.INSTANCE;
            Activity activity = new Activity();
            CustomColors defaultCustomColors = CustomColorsKt.getDefaultCustomColors();
            // The last argument, 37 = 1 + 4 + 32, marks the first, third and sixth parameters as
            // defaulted, which matches the nulls passed in those slots.
            AlertsRootKt.AlertsPage(null, entries, null, activity, (DestinationsNavigator) navigator, null,
                    defaultCustomColors, composer, 1597440, 37);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each getter name carries the key of the lambda it returns, with a leading minus written as
     * an underscore, so _1470208810 returns the lambda keyed -1470208810.
     */
    public final Function2<Composer, Integer, Unit> getLambda$_1470208810$app() {
        return alertsPagePreview;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$_1772140849$app() {
        return paddingSpacerItem;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_281488120$app() {
        return alertsScreenPreview;
    }

    public final Function3<LazyItemScope, Composer, Integer, Unit> getLambda$1283414040$app() {
        return smallPaddingSpacerItem;
    }
}
