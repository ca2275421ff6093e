/*
 * Shows chat attachments that point to a calendar event, both inside sent messages and in the
 * composer preview. getEventAttachment builds an attachment of type "event" that stores the event
 * id as a string under "eventId". getEventAttachmentFactory registers these composables with
 * Stream for that type. EventAttachmentContent parses the id back to a UUID, asks the view model
 * to load the event, and reads it from the view state's eventMap. Until the event arrives it draws
 * a plain white row, and tapping it does nothing.
 */
package app.pribedor.v2.presentation.chat.attachment.event

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.MaterialIconButton
import app.pribedor.v2.presentation.ext.clickableSingle
import app.pribedor.v2.presentation.ext.color
import app.pribedor.v2.presentation.ext.formatStartTime
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import io.getstream.chat.android.compose.ui.attachments.AttachmentFactory
import io.getstream.chat.android.models.Attachment
import java.util.UUID

@Composable
fun EventAttachmentContent(
  navigator: DestinationsNavigator,
  modifier: Modifier,
  attachment: Attachment,
  customColors: CustomColors,
  viewModel: EventAttachmentViewModel = hiltViewModel(),
) {
  // The stored value is converted with toString and parsed as a UUID. A missing or malformed id
  // gives null instead of throwing, so the row stays an empty white placeholder.
  val eventId = attachment.extraData["eventId"]?.toString()?.let { rawId ->
    runCatching { UUID.fromString(rawId) }.getOrNull()
  }

  // Keyed on the view model, so the load is requested once per view model instance rather than on
  // every recomposition. Nothing is requested when the id is null.
  LaunchedEffect(viewModel) {
    if (eventId != null) {
      viewModel.onTriggerEvent(EventAttachmentEvent.LoadEvent(eventId))
    }
  }

  val state by viewModel.uiState.collectAsState()
  // Any state other than Data leaves viewState null, so event stays null and the placeholder
  // styling applies.
  val viewState = (state as? BaseViewState.Data)?.value
  // The event is looked up by id in eventMap, so the entry for this attachment is null until the
  // view model has loaded it.
  val event = eventId?.let { viewState?.eventMap?.get(it) }

  Row(
    modifier = modifier
      .fillMaxWidth()
      .height(40.dp)
      .shadow(4.dp)
      .clip(pribedorShapes.medium)
      .background(color = if (event != null) event.color(customColors) else Color.White)
      .clickableSingle(
        onClick = {
          if (event != null && eventId != null) {
            // This line is reached only when both the event and its id are non-null, so taps
            // before loading finishes are ignored.
            navigator.navigate(CalendarEventDetailRootDestination(eventId))
          }
        },
      ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Column(
      modifier = Modifier
        .padding(start = 8.dp)
        .weight(0.7f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The text is black on the white placeholder and white on the event's colour. With no event
      // the text is empty.
      Text(
        text = event?.name ?: "",
        color = if (event == null) Color.Black else Color.White,
        style = pribedorTypography.bodySmall,
      )
      if (event != null) {
        Text(
          text = event.formatStartTime(),
          color = Color.White,
          fontSize = 10.sp,
        )
      }
    }
  }
}

@Composable
fun EventAttachmentPreview(
  navigator: DestinationsNavigator,
  attachment: Attachment,
  onAttachmentRemoved: (Attachment) -> Unit,
  customColors: CustomColors
) {
  // The cancel button is drawn over the content in the Box. The end padding on the content leaves
  // room for the button at the right edge.
  Box(modifier = Modifier.fillMaxWidth()) {
    EventAttachmentContent(
      navigator = navigator,
      modifier = Modifier
          .fillMaxWidth()
          .padding(end = PribedorSizes.largerPadding),
      attachment = attachment,
      customColors = customColors,
    )

    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.End,
    ) {
      MaterialIconButton(
        onClick = {
          onAttachmentRemoved(attachment)
        },
        icon = Icons.Filled.Cancel,
      )
    }
  }
}

/**
 * canHandle matches when any attachment has type "event". Both previewContent and content render
 * only the attachment at index 0.
 */
fun getEventAttachmentFactory(
  navigator: DestinationsNavigator,
  customColors: CustomColors,
) = AttachmentFactory(
  canHandle = { attachments ->
    attachments.any { it.type == "event" }
  },
  previewContent = { _, attachments, onAttachmentRemoved ->
    EventAttachmentPreview(navigator, attachments[0], onAttachmentRemoved, customColors)
  },
  content = { _, message ->
    val attachment = message.message.attachments[0]
    EventAttachmentContent(
      navigator = navigator,
      modifier = Modifier.padding(PribedorSizes.padding),
      attachment = attachment,
      customColors = customColors,
    )
  },
)

/**
 * The "event" type and "eventId" key must match the ones read by the factory and by
 * EventAttachmentContent. Otherwise the attachment is not recognised, or its id parses to null.
 */
fun getEventAttachment(event: UserCalendarEvent): Attachment {
  return Attachment(
    type = "event",
    extraData = mapOf("eventId" to event.calendarEventId.toString())
  )
}
