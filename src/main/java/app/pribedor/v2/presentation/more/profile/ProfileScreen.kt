/*
 * Renders a profile page for either the signed-in user or their partner from plain values handed
 * in by the caller. ProfileScreen builds the back and edit callbacks, then fills a scrolling page
 * scaffold with an optional photo section, a read-only details group, and either a partner
 * disconnect row or the user's own actions (passkey creation, a passkey list with a
 * confirm-before-delete dialog per row, account deletion and sign-out). The `placeholders` flag is
 * passed to every section: it is applied to field modifiers, and it blocks the navigation and
 * sign-out taps while it is true. Each passkey row builds a drawable name from its authenticator
 * UUID at runtime and falls back to a key icon when no such drawable exists.
 */
package app.pribedor.v2.presentation.more.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Key
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.UserPasskeyCredential
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorDivider
import app.pribedor.v2.presentation.components.PribedorInputGroup
import app.pribedor.v2.presentation.components.PribedorPageScaffold
import app.pribedor.v2.presentation.components.PribedorReadOnlyField
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.MaterialIconButton
import app.pribedor.v2.presentation.components.badge.IconBadge
import app.pribedor.v2.presentation.components.badge.IconBadgeType
import app.pribedor.v2.presentation.components.imagepicker.NativeImagePicker
import app.pribedor.v2.presentation.ext.clickableSingle
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.toSystemZoneLocalDateTime
import app.pribedor.v2.presentation.ext.withMonthName
import com.ramcosta.composedestinations.generated.destinations.DeleteAccountRootDestination
import com.ramcosta.composedestinations.generated.destinations.DisconnectRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateMyProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutatePartnersProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.ProfilePhotoSelectorRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID

@Composable
fun ProfileScreen(
    isPartner: Boolean,
    firstName: String?,
    lastName: String?,
    email: String?,
    phoneNumber: String?,
    nickname: String?,
    dateOfBirth: LocalDate?,
    placeholders: Boolean,
    passkeys: List<UserPasskeyCredential>? = null,
    navigator: DestinationsNavigator,
    onSignOut: () -> Unit,
    onCreatePassKey: () -> Unit,
    onDeletePasskey: (UserPasskeyCredential) -> Unit,
    onUploadPhoto: ((File) -> Unit)?,
    title: String,
    fromChat: Boolean? = null,
    onBack: (() -> Unit)? = null,
    customColors: CustomColors
) {

    // A caller-supplied onBack always wins; the navigator pops back only when onBack is null.
    // Keying on both values rebuilds the lambda when either one changes.
    val onBackClick = remember(navigator, onBack) {
        {
            if (onBack == null) navigator.navigateBack() else onBack()
        }
    }

    // Editing goes to a different destination per profile kind: partner-profile editing when
    // isPartner is true, otherwise the user's own profile editor.
    val onNavigate = remember(isPartner, navigator) {
        { if (isPartner) navigator.navigate(MutatePartnersProfileRootDestination) else navigator.navigate(MutateMyProfileRootDestination) }
    }

    PribedorPageScaffold(
        title = title,
        onBack = onBackClick,
        backButton = {
            IconButton(onClick = it) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null
                )
            }
        },
        withVerticalScroll = true,
        settingsButton = {
            if (fromChat != true) {
                // The edit button is hidden only when fromChat is exactly true. Both the default
                // null and false show it.
                MaterialIconButton(
                    onClick = it,
                    icon = Icons.Default.Edit
                )
            }
        },
        onSettings = onNavigate,
        content = {

            if (onUploadPhoto != null) {
                // The photo section exists only when an upload callback is passed. Its caption
                // prefers the nickname over the first name, so nickname "Lex" with first name
                // "Alex" shows "Lex".
                ProfilePictureSection(
                    isPartner = isPartner,
                    name = nickname ?: firstName,
                    onUploadPhoto = onUploadPhoto,
                    navigator = navigator,
                    colors = customColors
                )
            }
            ProfileInfoSection(
                firstName,
                lastName,
                email,
                phoneNumber,
                nickname,
                dateOfBirth,
                isPartner,
                placeholders
            )
            if (isPartner) {
                // A partner with no first name is named by the localized your_partner string in
                // the disconnect label.
                DisconnectSection(navigator, firstName ?: stringResource(R.string.your_partner), placeholders)
            } else {
                // The user's own profile gets the passkey, delete-account and sign-out actions in
                // place of the disconnect row.
                MyActionsSection(navigator, onSignOut, onCreatePassKey, onDeletePasskey,placeholders, passkeys)
            }
        }
    )
}

/**
 * Shows a centered badge above a bold name caption. Only the user's own badge carries the upload
 * icon and responds to taps.
 */
@Composable
private fun ProfilePictureSection(isPartner: Boolean, name: String?, onUploadPhoto: (File) -> Unit, navigator: DestinationsNavigator, colors: CustomColors) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The picked File is forwarded unchanged to onUploadPhoto. The content lambda receives
        // whether native picking is supported and a launcher; its third argument is not used here.
        NativeImagePicker(
            onPhotoSelected = remember(onUploadPhoto) {
                {
                    onUploadPhoto(it)
                }
            }
        ) { isSupported, launchImagePicker, _ ->
            IconBadge(
                type = if (isPartner) IconBadgeType.PARTNER else IconBadgeType.USER,
                hasUploadIcon = !isPartner,
                size = PribedorSizes.largeImageSize,
                onIconClick = remember(isPartner, isSupported, launchImagePicker, navigator) {{
                // A tap on a partner badge does nothing, which matches hasUploadIcon being false
                // for partners. For the user's own badge, a supported native picker launches
                // directly; otherwise the app's own photo selector screen is opened.
                if (!isPartner) {
                    if (isSupported) {
                        launchImagePicker()
                    } else {
                        navigator.navigate(ProfilePhotoSelectorRootDestination)
                    }
                }
            }})
        }
        // A null name is shown as "-" so the caption row keeps its height.
        Text(
            text = name ?: "-",
            style = pribedorTypography.bodyLarge.copy(fontWeight = FontWeight.Bold),
            color = if (pribedorDarkMode) Color.White else Color.Black,
            modifier = Modifier.padding(top = PribedorSizes.smallPadding),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Lists the details in a fixed order: first name, last name, nickname (partner only), email, phone
 * (only when present), birthday. Missing values show "-", except the phone, whose row is dropped
 * entirely. Every field gets the same placeholder decoration, driven by the flag.
 */
@Composable
private fun ProfileInfoSection(
    firstName: String?,
    lastName: String?,
    email: String?,
    phoneNumber: String?,
    nickname: String?,
    dateOfBirth: LocalDate?,
    isPartner: Boolean,
    placeholders: Boolean
) {
    PribedorInputGroup(modifier = Modifier.padding(bottom = PribedorSizes.padding)) {
        PribedorReadOnlyField(
            label = stringResource(R.string.first_name),
            value = firstName ?: "-",
            modifier = Modifier.fillMaxWidth().placeholder(placeholders, RoundedCornerShape(8.dp)),
            padding = PaddingValues(vertical = PribedorSizes.padding)
        )

        PribedorDivider(padding = 0.dp)
        PribedorReadOnlyField(
            label = stringResource(R.string.last_name),
            value = lastName ?: "-",
            modifier = Modifier.fillMaxWidth().placeholder(placeholders, RoundedCornerShape(8.dp)),
            padding = PaddingValues(vertical = PribedorSizes.padding)
        )

        // The nickname row appears only for a partner, so the user's own nickname is never listed
        // here even when one is passed.
        if (isPartner) {
            PribedorDivider(padding = 0.dp)
            PribedorReadOnlyField(
                label = stringResource(R.string.nickname),
                value = nickname ?: "-",
                modifier = Modifier.fillMaxWidth().placeholder(placeholders, RoundedCornerShape(8.dp)),
                padding = PaddingValues(vertical = PribedorSizes.padding)
            )
        }

        PribedorDivider(padding = 0.dp)

        PribedorReadOnlyField(
            label = stringResource(R.string.email),
            value = email ?: "-",
            modifier = Modifier.fillMaxWidth().placeholder(placeholders, RoundedCornerShape(8.dp)),
            padding = PaddingValues(vertical = PribedorSizes.padding)
        )

        PribedorDivider(padding = 0.dp)


        // The phone row and its trailing divider come and go together. With a null phone, the
        // divider after email leads straight into the birthday row and no divider is doubled.
        phoneNumber?.let {
            PribedorReadOnlyField(
                label = stringResource(R.string.phone),
                value = it,
                modifier = Modifier.fillMaxWidth().placeholder(placeholders, RoundedCornerShape(8.dp)),
                padding = PaddingValues(vertical = PribedorSizes.padding)
            )
            PribedorDivider(padding = 0.dp)
        }

        // A null date of birth shows "-"; otherwise withMonthName produces the displayed text.
        PribedorReadOnlyField(
            label = stringResource(R.string.birthday),
            value = dateOfBirth?.withMonthName() ?: "-",
            modifier = Modifier.fillMaxWidth().placeholder(placeholders, RoundedCornerShape(8.dp)),
            padding = PaddingValues(vertical = PribedorSizes.padding)
        )
    }
}

/**
 * Draws three blocks in order: a passkey promotion card with a create button, the list of existing
 * passkeys when there are any, and a group holding delete-account and log-out.
 */
@Composable
private fun MyActionsSection(
    navigator: DestinationsNavigator,
    onSignOut: () -> Unit,
    onCreatePassKey: () -> Unit,
    onDeletePasskey: (UserPasskeyCredential) -> Unit,
    placeholders: Boolean,
    passkeys: List<UserPasskeyCredential>?,
) {
    PribedorInputGroup(modifier = Modifier.padding(bottom = PribedorSizes.padding)) {
        Column(modifier = Modifier
            .padding(vertical = PribedorSizes.padding, horizontal = 0.dp),
            horizontalAlignment = Alignment.Start) {

            Text(
                text = stringResource(id = R.string.sign_in_faster),
                style = pribedorTypography.titleLarge,
                color = if(pribedorDarkMode) Color.White else Color.Black,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            Text(
                text = stringResource(id = R.string.passkeys_message),
                style = pribedorTypography.bodyMedium,
                color = if(pribedorDarkMode) Color.White else Color.Black,
                modifier = Modifier.padding(bottom = 16.dp)
            )

            // Unlike the delete and log-out rows below, the create button does not check
            // placeholders, so it calls onCreatePassKey even while placeholders is true.
            PribedorButton(
                onClick = onCreatePassKey,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.create_passkey))
            }
        }
    }

    // A null list and an empty list both hide the heading and the group entirely.
    passkeys?.takeIf { it.isNotEmpty() }?.let {
        Text(
            text = stringResource(id = R.string.passkeys),
            style = pribedorTypography.titleLarge,
            color = if(pribedorDarkMode) Color.White else Color.Black,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        PribedorInputGroup(modifier = Modifier.padding(bottom = PribedorSizes.padding)) {
            it.forEachIndexed { index, passkey ->
                PasskeyItem(passkey, onDeletePasskey)
                // Dividers go only between rows. With 3 passkeys, indexes 0 and 1 are followed by
                // a divider, and index 2 (size - 1) is not.
                if (index < it.size - 1) PribedorDivider(padding = 0.dp)
            }
        }
    }



    PribedorInputGroup {
        Text(
            text = stringResource(R.string.delete_account),
            color = pribedorColors.error,
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = PribedorSizes.padding, horizontal = 0.dp)
                .placeholder(placeholders, RoundedCornerShape(8.dp))
                .clickableSingle(enabled = true) {
                    // While placeholders is true the tap is taken but does nothing, so account
                    // deletion cannot start from placeholder content.
                    if (!placeholders) navigator.navigate(DeleteAccountRootDestination)
                }
        )

        PribedorDivider(padding = 0.dp)

        Text(
            text = stringResource(R.string.log_out),
            color = pribedorColors.error,
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = PribedorSizes.padding, horizontal = 0.dp)
                .placeholder(placeholders, RoundedCornerShape(8.dp))
                .clickableSingle(enabled = true) {
                    // Sign-out uses the same gate, so onSignOut runs only once real data is shown.
                    if (!placeholders) onSignOut()
                }
        )
    }
}

/**
 * Draws one passkey row: authenticator icon, name and creation time, and a delete button. Each row
 * holds its own dialog flag, so opening one row's dialog leaves the other rows unaffected.
 */
@Composable
private fun PasskeyItem(credential: UserPasskeyCredential, onDelete: (UserPasskeyCredential) -> Unit) {
    // The same MutableState object is passed to the dialog as its openState, so the delete button
    // and the dialog share this one flag.
    val showDeleteDialog = remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = PribedorSizes.padding, horizontal = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Authenticator Icon
        PasskeyIcon(
            uuid = credential.authenticator?.authenticatorId,
        )

        // The horizontal gap uses the standard padding size so the icon and text stay apart.
        Spacer(modifier = Modifier.width(PribedorSizes.padding))

        Column(
            modifier = Modifier
                .weight(1f),
            horizontalAlignment = Alignment.Start
        ) {
            // An authenticator that is missing or has no name is labelled with the localized
            // unknown_authenticator string.
            Text(
                text = credential.authenticator?.name ?: stringResource(R.string.unknown_authenticator),
                style = pribedorTypography.bodyLarge,
                color = if (pribedorDarkMode) Color.White else Color.Black
            )

            Spacer(modifier = Modifier.height(PribedorSizes.smallShape))

            // createdAt is shifted to the device's time zone and formatted with English month
            // names on a 12-hour clock, with the AM/PM marker attached directly, e.g. a local time
            // of 14:07 prints as "2:07PM". The result fills the placeholder in
            // passkey_created_date.
            Text(
                text = stringResource(
                    R.string.passkey_created_date,
                    credential.createdAt.toSystemZoneLocalDateTime().format(
                        DateTimeFormatter.ofPattern("d MMM yyyy 'at' h:mma", Locale.ENGLISH)
                    )
                ),
                style = pribedorTypography.bodySmall,
                color = if (pribedorDarkMode) Color.White else Color.Black
            )
        }

        // Deleting takes two steps. This button only raises the flag, and onDelete runs only
        // through the dialog's confirm action.
        IconButton(
            onClick = remember { { showDeleteDialog.value = true } },
            modifier = Modifier.size(PribedorSizes.iconSize)
        ) {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = null,
                modifier = Modifier.size(PribedorSizes.iconSize),
                tint = pribedorColors.error
            )
        }

        // The confirm lambda is keyed on credential and onDelete, so confirming always deletes the
        // credential this row currently shows.
        DeletePasskeyDialog(
            showDeleteDialog = showDeleteDialog,
            onConfirm = remember(credential, onDelete) { { onDelete(credential) } }
        )
    }
}

/**
 * Shows an authenticator-specific drawable when one exists for the UUID and the current theme,
 * otherwise a tinted key icon of the same size.
 */
@Composable
private fun PasskeyIcon(uuid: UUID?) {
    val context = LocalContext.current

    // Hyphens become underscores because Android resource names cannot contain '-'. The result
    // reads authenticator_<uuid with underscores>_dark in dark mode and _light otherwise.
    val uuidString = uuid?.toString()
        ?.lowercase()
        ?.replace("-", "_")
    // A null UUID is written into the template as the text "null", so the lookup still runs.
    val resourceName = "authenticator_${uuidString}_${if (pribedorDarkMode) "dark" else "light"}"
    // getIdentifier returns 0 when no drawable has that name in this package, and that 0 selects
    // the key-icon fallback below.
    val resourceId = context.resources.getIdentifier(resourceName, "drawable", context.packageName)

    Box(
        modifier = Modifier
            .size(PribedorSizes.iconSize)
    ) {
        if (resourceId != 0) {
            Image(
                painter = painterResource(id = resourceId),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Icon(
                imageVector = Icons.Default.Key,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                tint = if (pribedorDarkMode) Color.White else Color.Black
            )
        }
    }
}

/**
 * Wraps PribedorDialog with the delete-confirmation title, Delete and Cancel labels and an
 * error-tinted trash icon, and passes in the row's open flag and confirm action.
 */
@Composable
private fun DeletePasskeyDialog(
    showDeleteDialog: MutableState<Boolean>,
    onConfirm: () -> Unit
) {
    PribedorDialog(
        title = stringResource(R.string.delete_passkey_confirmation),
        confirmButtonText = stringResource(R.string.delete),
        dismissButtonText = stringResource(R.string.cancel),
        onConfirm = onConfirm,
        openState = showDeleteDialog
    ) {
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = null,
            tint = pribedorColors.error
        )
    }
}

/**
 * Shows one error-coloured row whose label puts the partner's name into disconnect_from_. Tapping
 * it opens the disconnect flow.
 */
@Composable
private fun DisconnectSection(navigator: DestinationsNavigator, name: String, placeholders: Boolean) {
    PribedorInputGroup {
        Text(
            text = stringResource(R.string.disconnect_from_, name),
            color = pribedorColors.error,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = PribedorSizes.padding, horizontal = 0.dp)
                .placeholder(placeholders, RoundedCornerShape(8.dp))
                .clickableSingle(enabled = true) {
                    // As with the user's own actions, the tap is ignored while placeholders is
                    // true.
                    if (!placeholders) navigator.navigate(DisconnectRootDestination)
                }
        )
    }
}

/**
 * Previews the user's own profile with no navigation. The null phone hides the phone row, passkeys
 * keeps its default null so the list is hidden, and fromChat keeps its default null so the edit
 * button shows.
 */
@Preview
@Composable
private fun PreviewProfileScreen() {
    PribedorTheme {
        ProfileScreen(
            isPartner = false,
            firstName = "Alex",
            lastName = "Sample",
            nickname = "Lex",
            email = "alex.sample@mail.example",
            phoneNumber = null,
            dateOfBirth = LocalDate.of(1990, 1, 1),
            placeholders = false,
            navigator = EmptyDestinationsNavigator,
            onSignOut = {},
            onDeletePasskey = {},
            onCreatePassKey = {},
            onUploadPhoto = {},
            title = "Profile",
            customColors = defaultCustomColors
        )
    }
}
