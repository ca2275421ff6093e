/*
 * Lets the user pick invitees for a calendar event from device contacts, inside a sheet.
 * InviteesRoot holds the working attendee list, the search text and the contacts-permission state.
 * It sends Search events to InviteesViewModel and chooses what to render from the view model's
 * uiState. InviteesScreen is a stateless layout fed only by those values and callbacks. A picked
 * contact becomes an attendee only if its address passes validEmailAddress; otherwise a dialog
 * names the rejected address. The list leaves this screen only through Done, which hands onDone a
 * copy of it. The opt-in covers the Accompanist permissions API used in this file.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.pribedor.v2.presentation.calendar.component.invitees

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventAttendee
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.devicecontacts.DeviceContact
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.ext.validEmailAddress
import app.pribedor.v2.presentation.components.AllowPermissionsTile
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.text
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.handler.handle
import app.pribedor.v2.presentation.previewstubs.UserStubs
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Entry point for the sheet; the edited attendee list lives here, not in the view model, and is
 * reported only through onDone.
 */
@Composable
fun InviteesRoot(
    user: User?,
    initialInvitees: List<CalendarEventAttendee>,
    onDone: (List<CalendarEventAttendee>) -> Unit,
    onBack: () -> Unit,
    navigator: DestinationsNavigator,
    viewModel: InviteesViewModel = hiltViewModel()
) {
    var searchText by remember { mutableStateOf("") }
    // Seeded once from initialInvitees; remember has no key, so later changes to initialInvitees
    // do not reset edits made on this screen.
    val attendees = remember { mutableStateListOf(*initialInvitees.toTypedArray()) }
    val permissionsState =
        rememberMultiplePermissionsState(permissions = listOf(Manifest.permission.READ_CONTACTS))

    // Kept as a MutableState object rather than a delegated var because PribedorDialog takes the
    // state itself as openState.
    val showInvalidEmailDialog = remember { mutableStateOf(false) }
    var invalidEmail by remember { mutableStateOf("") }

    // Read here because LocalContext can only be read in composition, not inside the
    // LaunchedEffect coroutine below.
    val context = LocalContext.current
    // Keyed on viewModel, so it runs once per view model instance. It does not rerun when the
    // permission is granted; the next text change or retry then passes the new permission flag.
    LaunchedEffect(viewModel) {
        // Subscription is requested before the first Search so the view model is already listening
        // when the initial query, the empty starting text, arrives.
        viewModel.onTriggerEvent(InviteesEvent.SubscribeSearchTextChanges(context))
        viewModel.onTriggerEvent(
            InviteesEvent.Search(searchText, permissionsState.allPermissionsGranted)
        )
    }

    // Each emission of uiState recomposes the when branch below.
    val uiState by viewModel.uiState.collectAsState()
    // onDone gets attendees.toList(), a plain snapshot, so the caller never holds the mutable
    // state list.
    PribedorSheetScaffold(
        title = stringResource(id = R.string.invitees),
        onBack = onBack,
        doneButton = ComposableSingletonsInviteesRoot.doneAction,
        onDone = { onDone(attendees.toList()) },
    ) {
        // The dialog sits inside the sheet content and shows while showInvalidEmailDialog is true;
        // confirming clears the stored address.
        PribedorDialog(
            title = stringResource(R.string.email_not_valid),
            confirmButtonText = stringResource(id = R.string.ok),
            dismissButtonText = null,
            onConfirm = {
                invalidEmail = ""
            },
            openState = showInvalidEmailDialog
        ) {
            // The rejected address is formatted into the message string.
            Text(text = stringResource(id = R.string.s_is_not_valid_email, invalidEmail))
        }

        // Empty and Error replace the whole screen; every other state, loading included, shows the
        // search field and invitees. Only a Data state supplies results, so during loading the
        // result list is empty but the picked invitees stay visible.
        when (val state = uiState) {
            is BaseViewState.Empty -> EmptyView()
            is BaseViewState.Error -> ErrorView(
                throwable = state.throwable,
                navigator = navigator
            ) {
                // Retry repeats the search with the current text and the current permission flag.
                viewModel.onTriggerEvent(
                    InviteesEvent.Search(
                        text = searchText,
                        contactsAllowed = permissionsState.allPermissionsGranted
                    )
                )
            }

            else -> InviteesScreen(
                user = user,
                invitees = attendees,
                onRemoveInvitee = { attendees.remove(it) },
                searchText = searchText,
                onSearchTextChanged = {
                    searchText = it
                    viewModel.onTriggerEvent(
                        InviteesEvent.Search(
                            text = it,
                            contactsAllowed = permissionsState.allPermissionsGranted
                        )
                    )
                },
                searchResults = (state as? BaseViewState.Data)?.value?.results
                    ?: emptyList(),
                onContactClicked = { contact ->
                    // Only contacts with a valid e-mail address can be invited
                    if (contact.emailAddress.validEmailAddress()) {
                        // A valid contact is appended with TENTATIVELY_CONFIRMED status, its
                        // display name and its address; no userId is passed.
                        attendees.add(
                            CalendarEventAttendee(
                                userResponseStatus = CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
                                name = contact.displayName,
                                emailAddress = contact.emailAddress,
                            )
                        )
                    } else {
                        // Both writes happen in one click handler, so the next recomposition shows
                        // the dialog with the new address already set.
                        showInvalidEmailDialog.value = true
                        invalidEmail = contact.emailAddress
                    }
                },
                permissionsState
            )
        }
    }
}

/**
 * Stateless layout shared by InviteesRoot and the preview; text, invitees and results come in, and
 * user actions go out as callbacks.
 */
@Composable
private fun InviteesScreen(
    user: User?,
    invitees: List<CalendarEventAttendee>,
    onRemoveInvitee: (CalendarEventAttendee) -> Unit,
    searchText: String,
    onSearchTextChanged: (String) -> Unit,
    searchResults: List<DeviceContact>,
    onContactClicked: (DeviceContact) -> Unit,
    permissionsState: MultiplePermissionsState
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        PribedorTextField(
            value = searchText,
            onValueChange = { onSearchTextChanged(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            placeholder = stringResource(R.string.search_contacts),
        )

        // The invitee card is left out entirely when nothing has been picked, so no empty white
        // box appears.
        if (invitees.isNotEmpty()) {
            Invitees(
                user = user,
                invitees = invitees,
                onRemoveInvitee = onRemoveInvitee,
                modifier = Modifier.padding(bottom = 24.dp)
            )
        }

        // The permission tile sits between the invitees and the results, so the prompt shows above
        // wherever contact results would appear.
        AllowPermissionsTile(
            permissionsState = permissionsState,
            text = stringResource(R.string.enable_contacts_permission)
        )

        LazyColumn {
            // Items are addressed by index with no key, so the lazy list tracks rows by position.
            items(searchResults.size) { index ->
                val result = searchResults[index]
                ContactSearchResultEntry(contact = result) { onContactClicked(result) }
            }
        }
    }
}

/**
 * White card listing each invitee with its label, an email line and, for some entries, a remove
 * button.
 */
@Composable
private fun Invitees(
    user: User?,
    invitees: List<CalendarEventAttendee>,
    onRemoveInvitee: (CalendarEventAttendee) -> Unit,
    modifier: Modifier
) {
    // clip comes before background so the white fill takes the rounded shape. The placeholder is
    // applied while user is null, and the padding comes last so it insets only the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(pribedorShapes.large)
            .background(Color.White)
            .placeholder(user == null, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        invitees.forEach { invitee ->
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With no user, every row renders empty and only the placeholder card shows,
                    // because the label needs the user's ids.
                    user?.run {
                        Column {
                            // The label comes from text using the current user's id, the partner's
                            // id (null when there is no partner) and partnerName().
                            Text(text = invitee.text(userId, partner?.userId, partnerName()))
                            // The email line shows only when the address is non-null and the
                            // invitee has a userId or a name. An entry with name "Test 44" and an
                            // address shows it; an entry with only an address, or with neither
                            // name nor userId, does not.
                            if (!((invitee.userId == null && invitee.name == null) || invitee.emailAddress == null)) {
                                Text(
                                    text = invitee.emailAddress,
                                    color = grey,
                                    style = pribedorTypography.bodySmall
                                )
                            }
                        }
                        // Only invitees without a userId get the close button, so attendees tied
                        // to a user id cannot be removed here.
                        if (invitee.userId == null) {
                            IconButton(
                                onClick = { onRemoveInvitee(invitee) },
                                modifier = Modifier.size(16.dp),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.Close,
                                        contentDescription = null
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One tappable row per device contact, with its name, its address in grey and a thin divider.
 */
@Composable
private fun ContactSearchResultEntry(contact: DeviceContact, onClick: () -> Unit) {
    // Remembered per entry, so the flag survives recomposition of this row. It is handed to handle
    // along with the click callback.
    val clickState = remember { mutableStateOf(false) }
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            onClick.handle(clickState)
        }) {
        Text(text = contact.displayName, modifier = Modifier.padding(top = 8.dp))
        Text(text = contact.emailAddress, color = grey, style = pribedorTypography.bodySmall)
        Divider(modifier = Modifier.padding(top = 4.dp), thickness = 0.5.dp, color = grey)
    }
}

/**
 * Interactive preview of InviteesScreen with stub data and no view model.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewInviteesPage() {
    val permissionsState =
        rememberMultiplePermissionsState(permissions = listOf(Manifest.permission.READ_CONTACTS))
    // Local state lets typing in the preview update the field.
    var searchText by remember { mutableStateOf("") }
    PribedorTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            // The first stub invitee has only a userId, so it shows no email line and no close
            // button. The second has a name and an address, so it shows both.
            InviteesScreen(
                user = UserStubs.user,
                invitees = listOf(
                    CalendarEventAttendee(
                        userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
                        userId = UserStubs.user.userId
                    ),
                    CalendarEventAttendee(
                        userResponseStatus = CalendarEventUserResponseStatus.CONFIRMED,
                        name = "Test 44",
                        emailAddress = "test44@mail.example"
                    )
                ),
                onRemoveInvitee = {},
                searchText = searchText,
                onSearchTextChanged = { searchText = it },
                searchResults = listOf(
                    DeviceContact(
                        id = "1",
                        displayName = "Test 1",
                        emailAddress = "test1@contacts.example",
                        null
                    ),
                    DeviceContact(
                        id = "2",
                        displayName = "Test 2",
                        emailAddress = "test2@contacts.example",
                        null
                    ),
                    DeviceContact(
                        id = "3",
                        displayName = "Test 3",
                        emailAddress = "test3@contacts.example",
                        null
                    ),
                    DeviceContact(
                        id = "4",
                        displayName = "Test 4",
                        emailAddress = "test4@contacts.example",
                        null
                    )
                ),
                onContactClicked = {},
                permissionsState
            )
        }
    }
}
