/*
 * Builds the invite-a-partner screen: a sheet scaffold hosts a screen that reads user and invite
 * data from a Hilt view model and draws a page with the invite link, a copy row, the invite code
 * and an optional share button. On first composition the screen asks the view model to subscribe
 * to user changes and then load the invite. Loading and data states draw the same page, and null
 * values appear as placeholders until data arrives. When the user has a partner, the screen
 * navigates back. Sharing passes a message built by ShareInviteHelpers to the system and then
 * tells the view model the invite was sent.
 */
package app.pribedor.v2.presentation.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.lightGrey
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.framework.BaseViewState

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Entry composable that places the invite screen inside a sheet with a background image and a blue
 * back button. It always enables the share button.
 */
@Composable
fun InvitePartnerRoot(navigator: DestinationsNavigator) {
    // Both backgrounds are transparent so the onboarding image shows through. Vertical scrolling
    // is off, so the page content must fit the screen height.
    PribedorSheetScaffold(
        title = "",
        onBack = navigator::navigateBack,
        indent = 0.dp,
        backgroundColor = Color.Transparent,
        topBarBackgroundColor = Color.Transparent,
        withVerticalScroll = false,
        backgroundImageId = R.drawable.bg_onboarding_6,
        backButton = { BackButton(onClick = it, tint = blue) },
    ) {
        InvitePartnerScreen(withShareButton = true, navigator = navigator)
    }
}

/**
 * Turns the view model's state into UI. Loading and Data share one branch, so the page layout
 * stays the same while values fill in.
 */
@Composable
fun InvitePartnerScreen(
    withShareButton: Boolean,
    navigator: DestinationsNavigator,
    viewModel: InvitePartnerViewModel = hiltViewModel(),
) {
    // Keyed on the view model, so the two events fire once per view model instance, not on every
    // recomposition. The subscription is sent before the load.
    LaunchedEffect(viewModel) {
        // Send Event to get Data
        viewModel.onTriggerEvent(InvitePartnerEvent.SubscribeUserChanges)
        viewModel.onTriggerEvent(InvitePartnerEvent.LoadInvite)
    }

    val state by viewModel.uiState.collectAsState()
    // Matching on the captured viewState, rather than the delegated state, lets the Error branch
    // smart-cast to read throwable.
    when (val viewState = state) {
        is BaseViewState.Loading, is BaseViewState.Data<InvitePartnerViewState> -> {
            // In Loading this is null, so partnerName, link and code all reach the page as null
            // and render as placeholders.
            val myData = (state as? BaseViewState.Data<InvitePartnerViewState>)?.value
            // Once the loaded user has a partner, the screen navigates back. The page below is
            // still drawn for this frame.
            if (myData?.user?.partner != null) navigator.navigateBack()

            // onShare only records that the invite was sent. The share sheet itself is opened
            // inside the page before this callback runs.
            InvitePartnerPage(
                partnerName = myData?.user?.partnerName(),
                link = myData?.invite?.inviteUrl,
                code = myData?.invite?.inviteToken,
                withShareButton = withShareButton,
                onShare = { viewModel.onTriggerEvent(InvitePartnerEvent.MarkInviteSent) },
            )
        }
        is BaseViewState.Error -> ErrorView(
            throwable = viewState.throwable,
            navigator = navigator,
            action = { viewModel.onTriggerEvent(InvitePartnerEvent.LoadInvite) },
        )

        is BaseViewState.Empty -> EmptyView()
    }
}

/**
 * Stateless page driven only by its arguments, so previews can show it loaded or loading. A null
 * link or code switches its widgets to placeholder and disabled mode.
 */
@Composable
fun InvitePartnerPage(partnerName: String?, link: String?, code: String?, withShareButton: Boolean, onShare: () -> Unit = {}) {
    val context = LocalContext.current
    // The fallback only affects the displayed texts. The share message below still gets the raw,
    // possibly null, partnerName.
    val name = partnerName ?: stringResource(R.string.your_partner)
    // Rebuilt on every recomposition from the current link, code and partnerName, so the share
    // button always sends the latest values.
    val shareText = ShareInviteHelpers.message(link, code, partnerName)
    Column(
        Modifier.padding(horizontal = 24.dp).fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.padding(top = 24.dp, bottom = 48.dp).fillMaxWidth(),
            text = stringResource(R.string.onboarding_invite_title_, name),
            color = Color.White,
            style = pribedorTypography.displayMedium,
            textAlign = TextAlign.Center,
        )
        // The 128dp size includes the 48dp bottom padding, so the drawn icon area is 80dp tall.
        Icon(
            painter = painterResource(R.drawable.ic_mail),
            modifier = Modifier.size(128.dp).padding(bottom = 48.dp),
            contentDescription = null,
            tint = Color.White,
        )
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = stringResource(R.string.send_s_your_unique_invite_link, name),
            color = Color.White,
            style = pribedorTypography.headlineMedium,
            textAlign = TextAlign.Center,
        )
        CopyInviteLinkView(link = link)
        // The whole code block shows a placeholder until code is non-null. Until then the code
        // text is an empty string under it.
        Column(
            Modifier.fillMaxWidth()
                .padding(vertical = 16.dp)
                .placeholder(code == null, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.invite_code_description),
                color = Color.White,
                style = pribedorTypography.headlineMedium,
                textAlign = TextAlign.Center,
            )
            Text(
                text = code ?: "",
                color = Color.White,
                style = pribedorTypography.headlineMedium,
                textAlign = TextAlign.Center,
            )
        }
        // The button is disabled and shown as a placeholder until the link loads. The share helper
        // runs first, then onShare notifies the caller.
        if (withShareButton) {
            PribedorButton(
                onClick = {
                    ShareInviteHelpers.onShareText(context, shareText)
                    onShare()
                },
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 24.dp)
                    .placeholder(link == null, RoundedCornerShape(8.dp)),
                enabled = link != null,
            ) {
                Icon(
                    imageVector = Icons.Default.Share,
                    contentDescription = stringResource(R.string.share),
                )
            }
        }
    }
}

/**
 * Pill-shaped row showing the invite link with a copy button. Both stay inert while link is null.
 */
@Composable
private fun CopyInviteLinkView(link: String?) {
    val clipboardManager = LocalClipboardManager.current
    // Width is 80% of the screen width in dp. For example, a 400dp-wide screen gives a 320dp row.
    val screenWidth = (LocalConfiguration.current.screenWidthDp * 0.8).dp
    // The placeholder is applied before the clip, so it keeps its own 8dp corners. The background
    // is clipped to a 64dp pill, and the paddings after it inset the content inside that
    // background.
    val modifierLink = Modifier.width(screenWidth)
        .placeholder(link == null, RoundedCornerShape(8.dp))
        .clip(RoundedCornerShape(64.dp))
        .background(if (pribedorDarkMode) Color.Black else lightGrey)
        .padding(start = 8.dp)
        .padding(end = 2.dp)
    Row(
        modifier = modifierLink,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // As the only weighted child, the text takes all width left after the button. A long link
        // is cut to one line with an ellipsis.
        Text(
            modifier = Modifier.weight(.8f),
            text = link ?: "LINK LOADING",
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The null check repeats the enabled flag, so a click with no link copies nothing.
        PribedorOutlinedButton(
            onClick = {
                link?.let {
                    clipboardManager.setText(AnnotatedString(it))
                }
            },
            modifier = Modifier,
            enabled = link != null,
        ) {
            Icon(
                imageVector = Icons.Default.ContentCopy,
                contentDescription = stringResource(R.string.copy),
            )
        }
    }
}

/**
 * Preview of the loaded state with a name, link and code.
 */
@Preview
@Composable
private fun PreviewInvitePartnerPage() {
    PribedorTheme {
        InvitePartnerPage(
            partnerName = "Mila",
            link = "https://invite.example/dashboard/1000-0000-0000-0000?invite=1234",
            code = "1234",
            withShareButton = true,
        )
    }
}

/**
 * Preview of the loading state: every value is null and the share button is hidden.
 */
@Preview
@Composable
private fun PreviewInvitePartnerPageLoading() {
    PribedorTheme {
        InvitePartnerPage(
            partnerName = null,
            link = null,
            code = null,
            withShareButton = false,
        )
    }
}
