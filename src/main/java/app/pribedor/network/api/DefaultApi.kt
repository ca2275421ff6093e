package app.pribedor.network.api

import app.pribedor.network.api.model.AddCalendarsRequest
import app.pribedor.network.api.model.AddExternalCalendarRequest
import app.pribedor.network.api.model.AddSharedWishlistRequest
import app.pribedor.network.api.model.AllCalendarEvents
import app.pribedor.network.api.model.AllUserDateHints
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.AnalyticParameter
import app.pribedor.network.api.model.AnalyticScreenName
import app.pribedor.network.api.model.AppLink
import app.pribedor.network.api.model.AssistantApproval
import app.pribedor.network.api.model.AssistantPromptOption
import app.pribedor.network.api.model.AssociateEmailRequest
import app.pribedor.network.api.model.AssociatedEmailAddress
import app.pribedor.network.api.model.AttachUploadRequest
import app.pribedor.network.api.model.BeginLogin
import app.pribedor.network.api.model.BeginRegister
import app.pribedor.network.api.model.Calendar
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventAcceptDecline
import app.pribedor.network.api.model.CalendarEventDeleteRequest
import app.pribedor.network.api.model.CalendarEventFreeSlotResult
import app.pribedor.network.api.model.CalendarRecurringEvent
import app.pribedor.network.api.model.CalendarRecurringEventUpdateType
import app.pribedor.network.api.model.CalendarSource
import app.pribedor.network.api.model.ChangeUserDateIdeaBookingRequest
import app.pribedor.network.api.model.ChatConversation
import app.pribedor.network.api.model.ChatMessage
import app.pribedor.network.api.model.ChatToken
import app.pribedor.network.api.model.ClearCompletedTodosRequest
import app.pribedor.network.api.model.Couple
import app.pribedor.network.api.model.CreateAccessTokenRequest
import app.pribedor.network.api.model.CreateAppLinkRequest
import app.pribedor.network.api.model.CreateBookingHoldRequest
import app.pribedor.network.api.model.CreateCoupleRequest
import app.pribedor.network.api.model.CreatePribedorCalendarSubscription
import app.pribedor.network.api.model.CreateDailyImageRequest
import app.pribedor.network.api.model.CreateLogRequest
import app.pribedor.network.api.model.CreateUploadRequest
import app.pribedor.network.api.model.CreateUserDateHint
import app.pribedor.network.api.model.CreateUserDeviceRequest
import app.pribedor.network.api.model.CreateUserInviteRequest
import app.pribedor.network.api.model.DailyImages
import app.pribedor.network.api.model.DataDeletionType
import app.pribedor.network.api.model.DateIdea
import app.pribedor.network.api.model.DateIdeaCategory
import app.pribedor.network.api.model.DateIdeaTag
import app.pribedor.network.api.model.DatePlannerState
import app.pribedor.network.api.model.DateSlot
import app.pribedor.network.api.model.EndRecurringEventRequest
import app.pribedor.network.api.model.EntityType
import app.pribedor.network.api.model.EventStreamEvent
import app.pribedor.network.api.model.Exists
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.network.api.model.FeatureToggle
import app.pribedor.network.api.model.FindSlotRequestOrigin
import app.pribedor.network.api.model.FinishLoginRequest
import app.pribedor.network.api.model.FinishRegisterRequest
import app.pribedor.network.api.model.GenerateDateIdeasRequest
import app.pribedor.network.api.model.GenerateDateIdeasResult
import app.pribedor.network.api.model.GenerateWishlistItemFromURLRequest
import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.network.api.model.Item
import app.pribedor.network.api.model.ItemCategory
import app.pribedor.network.api.model.LocationType
import app.pribedor.network.api.model.MarkRedemptionCodeRedeemedRequest
import app.pribedor.network.api.model.OAuthUrl
import app.pribedor.network.api.model.PaginatedDateIdeas
import app.pribedor.network.api.model.PartnerUser
import app.pribedor.network.api.model.PromptRequest
import app.pribedor.network.api.model.PromptResponse
import app.pribedor.network.api.model.RemoveCalendarsRequest
import app.pribedor.network.api.model.ReviewDateIdeaRequest
import app.pribedor.network.api.model.SaveHomeShortcutsRequest
import app.pribedor.network.api.model.SaveImageUploadIdRequest
import app.pribedor.network.api.model.SaveUserCategoryRequest
import app.pribedor.network.api.model.SaveUserComment
import app.pribedor.network.api.model.SaveUserItemResponse
import app.pribedor.network.api.model.SaveUserReferrerRequest
import app.pribedor.network.api.model.ScreenId
import app.pribedor.network.api.model.SearchOrigin
import app.pribedor.network.api.model.SilentPushNotificationType
import app.pribedor.network.api.model.StateChangeType
import app.pribedor.network.api.model.SubmitFeedbackRequest
import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.TodoList
import app.pribedor.network.api.model.Token
import app.pribedor.network.api.model.UpdateCoupleRequest
import app.pribedor.network.api.model.UpdateDateFrequencyRuleRequest
import app.pribedor.network.api.model.UpdateDateIdeaLikeDislikedRequest
import app.pribedor.network.api.model.UpdateOnboardingQuizResponsesRequest
import app.pribedor.network.api.model.UpdatePartnersNicknameRequest
import app.pribedor.network.api.model.UpdateShareEventDetailsRequest
import app.pribedor.network.api.model.UpdateUserCalendarRecurringEventResult
import app.pribedor.network.api.model.UpdateUserColorsRequest
import app.pribedor.network.api.model.UpdateUserContactInfoRequest
import app.pribedor.network.api.model.UpdateUserEmailRequest
import app.pribedor.network.api.model.UpdateUserInviteRequest
import app.pribedor.network.api.model.UpdateUserNameRequest
import app.pribedor.network.api.model.UpdateUserRequest
import app.pribedor.network.api.model.UpdateUserStatusRequest
import app.pribedor.network.api.model.UpdateWorkHoursSettings
import app.pribedor.network.api.model.Upload
import app.pribedor.network.api.model.Url
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserAuthToken
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCalendarRecurringEvent
import app.pribedor.network.api.model.UserCalendarSubscription
import app.pribedor.network.api.model.UserCalendarWithEvents
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserComment
import app.pribedor.network.api.model.UserConnectionPermissionType
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.network.api.model.UserConsent
import app.pribedor.network.api.model.UserDateHint
import app.pribedor.network.api.model.UserDateIdeaBooking
import app.pribedor.network.api.model.UserDeletionRequest
import app.pribedor.network.api.model.UserInvite
import app.pribedor.network.api.model.UserItem
import app.pribedor.network.api.model.UserItemCategory
import app.pribedor.network.api.model.UserNotificationEntry
import app.pribedor.network.api.model.UserReferralState
import app.pribedor.network.api.model.UserStatus
import app.pribedor.network.api.model.UserTodo
import app.pribedor.network.api.model.UserTodoList
import app.pribedor.network.api.model.UserWishlist
import app.pribedor.network.api.model.UserWishlistItem
import app.pribedor.network.api.model.UserWishlistWithItems
import app.pribedor.network.api.model.V2UpdateUserCalendarRecurringEventResult
import app.pribedor.network.api.model.VerifyCodeRequest
import app.pribedor.network.api.model.WhatsNew
import app.pribedor.network.api.model.Wishlist
import app.pribedor.network.api.model.WishlistItem
import app.pribedor.network.api.model.WorkHours
import app.pribedor.network.api.model.YourYearWrapped

import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method returns a retrofit2.Response rather than the bare model. A non-2xx status therefore
 * does not throw; it comes back with body() null and the server's payload in errorBody(). Callers
 * must check isSuccessful() before using body(). Only transport failures surface as exceptions,
 * such as an IOException for a dropped connection or timeout, or a converter error for an
 * unreadable payload.
 */
interface DefaultApi {
    /**
     * POST app_links
     * 
     *
     * @param createAppLinkRequest 
     * @return [AppLink]
     */
    @POST("app_links")
    suspend fun appLinksPost(@Body createAppLinkRequest: CreateAppLinkRequest): Response<AppLink>

    /**
     * POST assistant/approvals/{approvalId}/approve
     * 
     *
     * @param approvalId 
     * @return [AssistantApproval]
     */
    @POST("assistant/approvals/{approvalId}/approve")
    suspend fun assistantApprovalsApprovalIdApprovePost(@Path("approvalId") approvalId: UUID): Response<AssistantApproval>

    /**
     * POST assistant/approvals/{approvalId}/reject
     * 
     *
     * @param approvalId 
     * @return [AssistantApproval]
     */
    @POST("assistant/approvals/{approvalId}/reject")
    suspend fun assistantApprovalsApprovalIdRejectPost(@Path("approvalId") approvalId: UUID): Response<AssistantApproval>

    /**
     * GET assistant/conversations
     * 
     *
     * @return [List<ChatConversation>]
     */
    @GET("assistant/conversations")
    suspend fun assistantConversationsGet(): Response<List<ChatConversation>>

    /**
     * DELETE assistant/conversations/{id}
     * 
     *
     * @param id 
     * @return [Success]
     */
    @DELETE("assistant/conversations/{id}")
    suspend fun assistantConversationsIdDelete(@Path("id") id: UUID): Response<Success>

    /**
     * POST assistant/conversations/{id}/mark_seen
     * 
     *
     * @param id 
     * @return [ChatConversation]
     */
    @POST("assistant/conversations/{id}/mark_seen")
    suspend fun assistantConversationsIdMarkSeenPost(@Path("id") id: UUID): Response<ChatConversation>

    /**
     * GET assistant/conversations/{id}/messages
     * 
     *
     * @param id 
     * @return [List<ChatMessage>]
     */
    @GET("assistant/conversations/{id}/messages")
    suspend fun assistantConversationsIdMessagesGet(@Path("id") id: UUID): Response<List<ChatMessage>>

    /**
     * POST assistant/prompt
     * 
     *
     * @param promptRequest  (optional)
     * @return [PromptResponse]
     */
    @POST("assistant/prompt")
    suspend fun assistantPromptPost(@Body promptRequest: PromptRequest? = null): Response<PromptResponse>

    /**
     * GET assistant/prompts
     * 
     *
     * @param screenId 
     * @return [List<AssistantPromptOption>]
     */
    @GET("assistant/prompts")
    suspend fun assistantPromptsGet(@Query("screen_id") screenId: ScreenId): Response<List<AssistantPromptOption>>

    /**
     * POST auth/access_token
     * 
     *
     * @param createAccessTokenRequest 
     * @return [Token]
     */
    @POST("auth/access_token")
    suspend fun authAccessTokenPost(@Body createAccessTokenRequest: CreateAccessTokenRequest): Response<Token>

    /**
     * POST auth/refresh_token
     * 
     *
     * @return [Token]
     */
    @POST("auth/refresh_token")
    suspend fun authRefreshTokenPost(): Response<Token>

    /**
     * DELETE auth/{tokenId}/revoke
     * 
     *
     * @param tokenId 
     * @return [Success]
     */
    @DELETE("auth/{tokenId}/revoke")
    suspend fun authTokenIdRevokeDelete(@Path("tokenId") tokenId: UUID): Response<Success>

    /**
     * POST calendars/events/{eventId}/attach
     * 
     *
     * @param eventId 
     * @param attachUploadRequest  (optional)
     * @return [UserCalendarEvent]
     */
    @POST("calendars/events/{eventId}/attach")
    suspend fun calendarsEventsEventIdAttachPost(@Path("eventId") eventId: UUID, @Body attachUploadRequest: AttachUploadRequest? = null): Response<UserCalendarEvent>

    /**
     * DELETE calendars/events/{eventId}
     * 
     *
     * @param eventId 
     * @return [Success]
     */
    @DELETE("calendars/events/{eventId}")
    suspend fun calendarsEventsEventIdDelete(@Path("eventId") eventId: UUID): Response<Success>

    /**
     * GET calendars/events/{eventId}
     * 
     *
     * @param eventId 
     * @return [UserCalendarEvent]
     */
    @GET("calendars/events/{eventId}")
    suspend fun calendarsEventsEventIdGet(@Path("eventId") eventId: UUID): Response<UserCalendarEvent>

    /**
     * GET calendars/events/{eventId}/invites/html/{acceptOrDecline}
     * 
     *
     * @param acceptOrDecline 
     * @param eventId 
     * @return [Unit]
     */
    @GET("calendars/events/{eventId}/invites/html/{acceptOrDecline}")
    suspend fun calendarsEventsEventIdInvitesHtmlAcceptOrDeclineGet(@Path("acceptOrDecline") acceptOrDecline: String, @Path("eventId") eventId: UUID): Response<Unit>

    /**
     * GET calendars/events/{eventId}/invites/ics/accept
     * 
     *
     * @param eventId 
     * @return [Unit]
     */
    @GET("calendars/events/{eventId}/invites/ics/accept")
    suspend fun calendarsEventsEventIdInvitesIcsAcceptGet(@Path("eventId") eventId: UUID): Response<Unit>

    /**
     * GET calendars/events/{eventId}/invites/json/{acceptOrDecline}
     * 
     *
     * @param acceptOrDecline 
     * @param eventId 
     * @return [UserCalendarEvent]
     */
    @GET("calendars/events/{eventId}/invites/json/{acceptOrDecline}")
    suspend fun calendarsEventsEventIdInvitesJsonAcceptOrDeclineGet(@Path("acceptOrDecline") acceptOrDecline: String, @Path("eventId") eventId: UUID): Response<UserCalendarEvent>

    /**
     * POST calendars/events/{eventId}/mark_seen
     * 
     *
     * @param eventId 
     * @return [UserCalendarEvent]
     */
    @POST("calendars/events/{eventId}/mark_seen")
    suspend fun calendarsEventsEventIdMarkSeenPost(@Path("eventId") eventId: UUID): Response<UserCalendarEvent>

    /**
     * POST calendars/events/{eventId}
     * 
     *
     * @param eventId 
     * @param calendarEvent 
     * @param sendInvites  (optional)
     * @return [UserCalendarEvent]
     */
    @POST("calendars/events/{eventId}")
    suspend fun calendarsEventsEventIdPost(@Path("eventId") eventId: UUID, @Body calendarEvent: CalendarEvent, @Query("sendInvites") sendInvites: Boolean? = null): Response<UserCalendarEvent>

    /**
     * DELETE calendars/events/{eventId}/{uploadId}/detach
     * 
     *
     * @param eventId 
     * @param uploadId 
     * @return [UserCalendarEvent]
     */
    @DELETE("calendars/events/{eventId}/{uploadId}/detach")
    suspend fun calendarsEventsEventIdUploadIdDetachDelete(@Path("eventId") eventId: UUID, @Path("uploadId") uploadId: UUID): Response<UserCalendarEvent>

    /**
     * GET calendars/events
     * 
     *
     * @param from  (optional)
     * @param to  (optional)
     * @param onlyKeyDates  (optional)
     * @param onlyDates  (optional)
     * @return [AllCalendarEvents]
     */
    @GET("calendars/events")
    suspend fun calendarsEventsGet(@Query("from") from: OffsetDateTime? = null, @Query("to") to: OffsetDateTime? = null, @Query("onlyKeyDates") onlyKeyDates: Boolean? = null, @Query("onlyDates") onlyDates: Boolean? = null): Response<AllCalendarEvents>

    /**
     * GET calendars/events/key_dates
     * 
     *
     * @return [List<UserCalendarEvent>]
     */
    @GET("calendars/events/key_dates")
    suspend fun calendarsEventsKeyDatesGet(): Response<List<UserCalendarEvent>>

    /**
     * GET calendars/events/memories
     * 
     *
     * @return [List<UserCalendarEvent>]
     */
    @GET("calendars/events/memories")
    suspend fun calendarsEventsMemoriesGet(): Response<List<UserCalendarEvent>>

    /**
     * GET calendars/events/planning/find_slot
     * 
     *
     * @param fromDate 
     * @param toDate 
     * @param origin 
     * @param startTime  (optional)
     * @param endTime  (optional)
     * @param durationMinutes  (optional)
     * @param paddingMinutes  (optional)
     * @param allDay  (optional)
     * @param timezone  (optional)
     * @param onlyMe  (optional)
     * @return [List<CalendarEventFreeSlotResult>]
     */
    @GET("calendars/events/planning/find_slot")
    suspend fun calendarsEventsPlanningFindSlotGet(@Query("fromDate") fromDate: LocalDate, @Query("toDate") toDate: LocalDate, @Query("origin") origin: FindSlotRequestOrigin, @Query("startTime") startTime: Int? = null, @Query("endTime") endTime: Int? = null, @Query("durationMinutes") durationMinutes: Int? = null, @Query("paddingMinutes") paddingMinutes: Int? = null, @Query("allDay") allDay: Boolean? = null, @Query("timezone") timezone: String? = null, @Query("onlyMe") onlyMe: Boolean? = null): Response<List<CalendarEventFreeSlotResult>>

    /**
     * GET calendars/events/work_hours
     * 
     *
     * @return [List<UserCalendarEvent>]
     */
    @GET("calendars/events/work_hours")
    suspend fun calendarsEventsWorkHoursGet(): Response<List<UserCalendarEvent>>

    /**
     * GET calendars/external
     * 
     *
     * @param connectionId  (optional)
     * @return [List<ExternalCalendar>]
     */
    @GET("calendars/external")
    suspend fun calendarsExternalGet(@Query("connectionId") connectionId: UUID? = null): Response<List<ExternalCalendar>>

    /**
     * POST calendars/external/{source}/webhook
     * 
     *
     * @param source 
     * @return [Success]
     */
    @POST("calendars/external/{source}/webhook")
    suspend fun calendarsExternalSourceWebhookPost(@Path("source") source: CalendarSource): Response<Success>

    /**
     * POST calendars/mine/add_external
     * 
     *
     * @param addExternalCalendarRequest 
     * @return [UserCalendarWithEvents]
     */
    @POST("calendars/mine/add_external")
    suspend fun calendarsMineAddExternalPost(@Body addExternalCalendarRequest: AddExternalCalendarRequest): Response<UserCalendarWithEvents>

    /**
     * POST calendars/mine/add
     * 
     *
     * @param calendar 
     * @return [UserCalendarWithEvents]
     */
    @POST("calendars/mine/add")
    suspend fun calendarsMineAddPost(@Body calendar: Calendar): Response<UserCalendarWithEvents>

    /**
     * DELETE calendars/mine/{calendarId}
     * 
     *
     * @param calendarId 
     * @return [Success]
     */
    @DELETE("calendars/mine/{calendarId}")
    suspend fun calendarsMineCalendarIdDelete(@Path("calendarId") calendarId: UUID): Response<Success>

    /**
     * POST calendars/mine/pribedor/add_event
     * 
     *
     * @param calendarEvent 
     * @param sendInvites  (optional)
     * @return [UserCalendarEvent]
     */
    @POST("calendars/mine/pribedor/add_event")
    suspend fun calendarsMinePribedorAddEventPost(@Body calendarEvent: CalendarEvent, @Query("sendInvites") sendInvites: Boolean? = null): Response<UserCalendarEvent>

    /**
     * GET calendars/mine/pribedor/calendar.ics
     * 
     *
     * @return [Unit]
     */
    @GET("calendars/mine/pribedor/calendar.ics")
    suspend fun calendarsMinePribedorCalendarIcsGet(): Response<Unit>

    /**
     * GET calendars/mine/pribedor
     * 
     *
     * @param from  (optional)
     * @param to  (optional)
     * @return [UserCalendarWithEvents]
     */
    @GET("calendars/mine/pribedor")
    suspend fun calendarsMinePribedorGet(@Query("from") from: OffsetDateTime? = null, @Query("to") to: OffsetDateTime? = null): Response<UserCalendarWithEvents>

    /**
     * POST calendars/mine/pribedor/subscription
     * 
     *
     * @param createPribedorCalendarSubscription 
     * @return [UserCalendarSubscription]
     */
    @POST("calendars/mine/pribedor/subscription")
    suspend fun calendarsMinePribedorSubscriptionPost(@Body createPribedorCalendarSubscription: CreatePribedorCalendarSubscription): Response<UserCalendarSubscription>

    /**
     * GET calendars/mine
     * 
     *
     * @return [List<UserCalendar>]
     */
    @GET("calendars/mine")
    suspend fun calendarsMineGet(): Response<List<UserCalendar>>

    /**
     * POST calendars/mine/mark_updated
     * 
     *
     * @param javaUtilUUID 
     * @return [Success]
     */
    @POST("calendars/mine/mark_updated")
    suspend fun calendarsMineMarkUpdatedPost(@Body javaUtilUUID: List<UUID>): Response<Success>

    /**
     * POST calendars/mine/remove
     * 
     *
     * @param removeCalendarsRequest 
     * @return [Success]
     */
    @POST("calendars/mine/remove")
    suspend fun calendarsMineRemovePost(@Body removeCalendarsRequest: RemoveCalendarsRequest): Response<Success>

    /**
     * POST calendars/mine/share_event_details
     * 
     *
     * @param updateShareEventDetailsRequest 
     * @return [Success]
     */
    @POST("calendars/mine/share_event_details")
    suspend fun calendarsMineShareEventDetailsPost(@Body updateShareEventDetailsRequest: UpdateShareEventDetailsRequest): Response<Success>

    /**
     * DELETE calendars/recurring_events/{eventId}
     * 
     *
     * @param eventId 
     * @return [Success]
     */
    @DELETE("calendars/recurring_events/{eventId}")
    suspend fun calendarsRecurringEventsEventIdDelete(@Path("eventId") eventId: UUID): Response<Success>

    /**
     * POST calendars/recurring_events/{eventId}/end
     * 
     *
     * @param eventId 
     * @param endRecurringEventRequest 
     * @return [UserCalendarRecurringEvent]
     */
    @POST("calendars/recurring_events/{eventId}/end")
    suspend fun calendarsRecurringEventsEventIdEndPost(@Path("eventId") eventId: UUID, @Body endRecurringEventRequest: EndRecurringEventRequest): Response<UserCalendarRecurringEvent>

    /**
     * GET calendars/recurring_events/{eventId}/generate
     * 
     *
     * @param eventId 
     * @param startTime 
     * @return [UserCalendarEvent]
     */
    @GET("calendars/recurring_events/{eventId}/generate")
    suspend fun calendarsRecurringEventsEventIdGenerateGet(@Path("eventId") eventId: UUID, @Query("startTime") startTime: OffsetDateTime): Response<UserCalendarEvent>

    /**
     * GET calendars/recurring_events/{eventId}
     * 
     *
     * @param eventId 
     * @return [UserCalendarRecurringEvent]
     */
    @GET("calendars/recurring_events/{eventId}")
    suspend fun calendarsRecurringEventsEventIdGet(@Path("eventId") eventId: UUID): Response<UserCalendarRecurringEvent>

    /**
     * GET calendars/recurring_events/{eventId}/invites/json/{acceptOrDecline}
     * 
     *
     * @param acceptOrDecline 
     * @param eventId 
     * @param updateType 
     * @param startFrom  (optional)
     * @return [UpdateUserCalendarRecurringEventResult]
     */
    @GET("calendars/recurring_events/{eventId}/invites/json/{acceptOrDecline}")
    suspend fun calendarsRecurringEventsEventIdInvitesJsonAcceptOrDeclineGet(@Path("acceptOrDecline") acceptOrDecline: CalendarEventAcceptDecline, @Path("eventId") eventId: UUID, @Query("updateType") updateType: CalendarRecurringEventUpdateType, @Query("startFrom") startFrom: OffsetDateTime? = null): Response<UpdateUserCalendarRecurringEventResult>

    /**
     * POST calendars/recurring_events/{eventId}
     * 
     *
     * @param eventId 
     * @param updateType 
     * @param calendarRecurringEvent 
     * @param sendInvites  (optional)
     * @param startFrom  (optional)
     * @return [UpdateUserCalendarRecurringEventResult]
     */
    @POST("calendars/recurring_events/{eventId}")
    suspend fun calendarsRecurringEventsEventIdPost(@Path("eventId") eventId: UUID, @Query("updateType") updateType: CalendarRecurringEventUpdateType, @Body calendarRecurringEvent: CalendarRecurringEvent, @Query("sendInvites") sendInvites: Boolean? = null, @Query("startFrom") startFrom: OffsetDateTime? = null): Response<UpdateUserCalendarRecurringEventResult>

    /**
     * POST chat/attachment
     * 
     *
     * @param file 
     * @return [Url]
     */
    @Multipart
    @POST("chat/attachment")
    suspend fun chatAttachmentPost(@Part file: MultipartBody.Part): Response<Url>

    /**
     * GET chat/token
     * 
     *
     * @return [ChatToken]
     */
    @GET("chat/token")
    suspend fun chatTokenGet(): Response<ChatToken>

    /**
     * DELETE comments/{commentId}
     * 
     *
     * @param commentId 
     * @return [Success]
     */
    @DELETE("comments/{commentId}")
    suspend fun commentsCommentIdDelete(@Path("commentId") commentId: UUID): Response<Success>

    /**
     * GET comments/{commentId}
     * 
     *
     * @param commentId 
     * @return [UserComment]
     */
    @GET("comments/{commentId}")
    suspend fun commentsCommentIdGet(@Path("commentId") commentId: UUID): Response<UserComment>

    /**
     * POST comments/{commentId}/mark_seen
     * 
     *
     * @param commentId 
     * @return [UserComment]
     */
    @POST("comments/{commentId}/mark_seen")
    suspend fun commentsCommentIdMarkSeenPost(@Path("commentId") commentId: UUID): Response<UserComment>

    /**
     * GET comments/event/{eventId}
     * 
     *
     * @param eventId 
     * @param recurringCalendarEventId  (optional)
     * @return [List<UserComment>]
     */
    @GET("comments/event/{eventId}")
    suspend fun commentsEventEventIdGet(@Path("eventId") eventId: UUID, @Query("recurringCalendarEventId") recurringCalendarEventId: UUID? = null): Response<List<UserComment>>

    /**
     * POST comments/event/{eventId}/mark_seen
     * 
     *
     * @param eventId 
     * @return [List<UserComment>]
     */
    @POST("comments/event/{eventId}/mark_seen")
    suspend fun commentsEventEventIdMarkSeenPost(@Path("eventId") eventId: UUID): Response<List<UserComment>>

    /**
     * POST comments/event/save
     * 
     *
     * @param saveUserComment 
     * @return [UserComment]
     */
    @POST("comments/event/save")
    suspend fun commentsEventSavePost(@Body saveUserComment: SaveUserComment): Response<UserComment>

    /**
     * GET comments
     * 
     *
     * @param from  (optional)
     * @param to  (optional)
     * @return [List<UserComment>]
     */
    @GET("comments")
    suspend fun commentsGet(@Query("from") from: OffsetDateTime? = null, @Query("to") to: OffsetDateTime? = null): Response<List<UserComment>>

    /**
     * POST comments/todo/save
     * 
     *
     * @param saveUserComment 
     * @return [UserComment]
     */
    @POST("comments/todo/save")
    suspend fun commentsTodoSavePost(@Body saveUserComment: SaveUserComment): Response<UserComment>

    /**
     * GET comments/todo/{todoId}
     * 
     *
     * @param todoId 
     * @param recurringTodoId  (optional)
     * @return [List<UserComment>]
     */
    @GET("comments/todo/{todoId}")
    suspend fun commentsTodoTodoIdGet(@Path("todoId") todoId: UUID, @Query("recurringTodoId") recurringTodoId: UUID? = null): Response<List<UserComment>>

    /**
     * POST comments/todo/{todoId}/mark_seen
     * 
     *
     * @param todoId 
     * @return [List<UserComment>]
     */
    @POST("comments/todo/{todoId}/mark_seen")
    suspend fun commentsTodoTodoIdMarkSeenPost(@Path("todoId") todoId: UUID): Response<List<UserComment>>

    /**
     * DELETE couples/mine
     * 
     *
     * @return [Success]
     */
    @DELETE("couples/mine")
    suspend fun couplesMineDelete(): Response<Success>

    /**
     * GET couples/mine
     * 
     *
     * @return [Couple]
     */
    @GET("couples/mine")
    suspend fun couplesMineGet(): Response<Couple>

    /**
     * POST couples/mine
     * 
     *
     * @param createCoupleRequest 
     * @return [Couple]
     */
    @POST("couples/mine")
    suspend fun couplesMinePost(@Body createCoupleRequest: CreateCoupleRequest): Response<Couple>

    /**
     * PUT couples/mine
     * 
     *
     * @param updateCoupleRequest 
     * @return [Couple]
     */
    @PUT("couples/mine")
    suspend fun couplesMinePut(@Body updateCoupleRequest: UpdateCoupleRequest): Response<Couple>

    /**
     * POST log
     * 
     *
     * @param createLogRequest 
     * @return [Success]
     */
    @POST("log")
    suspend fun createLog(@Body createLogRequest: CreateLogRequest): Response<Success>

    /**
     * GET daily_images
     * 
     *
     * @return [DailyImages]
     */
    @GET("daily_images")
    suspend fun dailyImagesGet(): Response<DailyImages>

    /**
     * POST daily_images
     * 
     *
     * @param createDailyImageRequest 
     * @return [DailyImages]
     */
    @POST("daily_images")
    suspend fun dailyImagesPost(@Body createDailyImageRequest: CreateDailyImageRequest): Response<DailyImages>

    /**
     * DELETE date_hints/{dateHintId}
     * 
     *
     * @param dateHintId 
     * @return [Success]
     */
    @DELETE("date_hints/{dateHintId}")
    suspend fun dateHintsDateHintIdDelete(@Path("dateHintId") dateHintId: UUID): Response<Success>

    /**
     * GET date_hints
     * 
     *
     * @param partnerHintsLimit  (optional)
     * @param userHintsLimit  (optional)
     * @return [AllUserDateHints]
     */
    @GET("date_hints")
    suspend fun dateHintsGet(@Query("partnerHintsLimit") partnerHintsLimit: Int? = null, @Query("userHintsLimit") userHintsLimit: Int? = null): Response<AllUserDateHints>

    /**
     * POST date_hints
     * 
     *
     * @param createUserDateHint 
     * @return [UserDateHint]
     */
    @POST("date_hints")
    suspend fun dateHintsPost(@Body createUserDateHint: CreateUserDateHint): Response<UserDateHint>

    /**
     * PUT date_ideas/bookings/{bookingId}/cancel
     * 
     *
     * @param bookingId 
     * @return [UserDateIdeaBooking]
     */
    @PUT("date_ideas/bookings/{bookingId}/cancel")
    suspend fun dateIdeasBookingsBookingIdCancelPut(@Path("bookingId") bookingId: UUID): Response<UserDateIdeaBooking>

    /**
     * PUT date_ideas/bookings/{bookingId}/change
     * 
     *
     * @param bookingId 
     * @param changeUserDateIdeaBookingRequest 
     * @return [UserDateIdeaBooking]
     */
    @PUT("date_ideas/bookings/{bookingId}/change")
    suspend fun dateIdeasBookingsBookingIdChangePut(@Path("bookingId") bookingId: UUID, @Body changeUserDateIdeaBookingRequest: ChangeUserDateIdeaBookingRequest): Response<UserDateIdeaBooking>

    /**
     * PUT date_ideas/bookings/{bookingId}/confirm
     * 
     *
     * @param bookingId 
     * @return [UserDateIdeaBooking]
     */
    @PUT("date_ideas/bookings/{bookingId}/confirm")
    suspend fun dateIdeasBookingsBookingIdConfirmPut(@Path("bookingId") bookingId: UUID): Response<UserDateIdeaBooking>

    /**
     * POST date_ideas/bookings/create_hold
     * 
     *
     * @param createBookingHoldRequest 
     * @return [UserDateIdeaBooking]
     */
    @POST("date_ideas/bookings/create_hold")
    suspend fun dateIdeasBookingsCreateHoldPost(@Body createBookingHoldRequest: CreateBookingHoldRequest): Response<UserDateIdeaBooking>

    /**
     * GET date_ideas/categories
     * 
     *
     * @return [List<DateIdeaCategory>]
     */
    @GET("date_ideas/categories")
    suspend fun dateIdeasCategoriesGet(): Response<List<DateIdeaCategory>>

    /**
     * GET date_ideas/{dateIdeaId}
     * 
     *
     * @param dateIdeaId 
     * @param availabilityTime  (optional)
     * @param seats  (optional)
     * @param availableTimesOnly  (optional)
     * @param availabilityDurationMins  (optional)
     * @param refreshAvailableTimes  (optional)
     * @return [DateIdea]
     */
    @GET("date_ideas/{dateIdeaId}")
    suspend fun dateIdeasDateIdeaIdGet(@Path("dateIdeaId") dateIdeaId: UUID, @Query("availability_time") availabilityTime: OffsetDateTime? = null, @Query("seats") seats: Int? = null, @Query("available_times_only") availableTimesOnly: Boolean? = null, @Query("availability_duration_mins") availabilityDurationMins: Int? = null, @Query("refresh_available_times") refreshAvailableTimes: Boolean? = null): Response<DateIdea>

    /**
     * DELETE date_ideas/{dateIdeaId}/hint
     * 
     *
     * @param dateIdeaId 
     * @return [DateIdea]
     */
    @DELETE("date_ideas/{dateIdeaId}/hint")
    suspend fun dateIdeasDateIdeaIdHintDelete(@Path("dateIdeaId") dateIdeaId: UUID): Response<DateIdea>

    /**
     * POST date_ideas/{dateIdeaId}/hint
     * 
     *
     * @param dateIdeaId 
     * @return [DateIdea]
     */
    @POST("date_ideas/{dateIdeaId}/hint")
    suspend fun dateIdeasDateIdeaIdHintPost(@Path("dateIdeaId") dateIdeaId: UUID): Response<DateIdea>

    /**
     * POST date_ideas/{dateIdeaId}/review
     * 
     *
     * @param dateIdeaId 
     * @param reviewDateIdeaRequest 
     * @return [Success]
     */
    @POST("date_ideas/{dateIdeaId}/review")
    suspend fun dateIdeasDateIdeaIdReviewPost(@Path("dateIdeaId") dateIdeaId: UUID, @Body reviewDateIdeaRequest: ReviewDateIdeaRequest): Response<Success>

    /**
     * POST date_ideas/{dateIdeaId}/update_like_disliked
     * 
     *
     * @param dateIdeaId 
     * @param updateDateIdeaLikeDislikedRequest 
     * @return [DateIdea]
     */
    @POST("date_ideas/{dateIdeaId}/update_like_disliked")
    suspend fun dateIdeasDateIdeaIdUpdateLikeDislikedPost(@Path("dateIdeaId") dateIdeaId: UUID, @Body updateDateIdeaLikeDislikedRequest: UpdateDateIdeaLikeDislikedRequest): Response<DateIdea>

    /**
     * GET date_ideas/generate/{generationId}
     * 
     *
     * @param generationId 
     * @return [GenerateDateIdeasResult]
     */
    @GET("date_ideas/generate/{generationId}")
    suspend fun dateIdeasGenerateGenerationIdGet(@Path("generationId") generationId: UUID): Response<GenerateDateIdeasResult>

    /**
     * POST date_ideas/generate
     * 
     *
     * @param generateDateIdeasRequest 
     * @return [GenerateDateIdeasResult]
     */
    @POST("date_ideas/generate")
    suspend fun dateIdeasGeneratePost(@Body generateDateIdeasRequest: GenerateDateIdeasRequest): Response<GenerateDateIdeasResult>

    /**
     * GET date_ideas/popular_searches
     * 
     *
     * @return [List<DateIdeaTag>]
     */
    @GET("date_ideas/popular_searches")
    suspend fun dateIdeasPopularSearchesGet(): Response<List<DateIdeaTag>>

    /**
     * GET date_ideas/search
     * 
     *
     * @param lat 
     * @param lon 
     * @param radius 
     * @param locationType 
     * @param origin 
     * @param q  (optional)
     * @param offset  (optional)
     * @param limit  (optional)
     * @param tagIds  (optional)
     * @param orderBy  (optional)
     * @param availabilityTime  (optional)
     * @param filters  (optional)
     * @param categoryId  (optional)
     * @return [PaginatedDateIdeas]
     */
    @GET("date_ideas/search")
    suspend fun dateIdeasSearchGet(@Query("lat") lat: Float, @Query("lon") lon: Float, @Query("radius") radius: Int, @Query("location_type") locationType: LocationType, @Query("origin") origin: SearchOrigin, @Query("q") q: String? = null, @Query("offset") offset: Int? = null, @Query("limit") limit: Int? = null, @Query("tag_ids") tagIds: List<UUID>? = null, @Query("order_by") orderBy: List<String>? = null, @Query("availability_time") availabilityTime: OffsetDateTime? = null, @Query("filters") filters: List<String>? = null, @Query("category_id") categoryId: UUID? = null): Response<PaginatedDateIdeas>

    /**
     * GET date_ideas/tags
     * 
     *
     * @return [List<DateIdeaTag>]
     */
    @GET("date_ideas/tags")
    suspend fun dateIdeasTagsGet(): Response<List<DateIdeaTag>>

    /**
     * GET date_planner
     * 
     *
     * @param from 
     * @param to 
     * @return [DatePlannerState]
     */
    @GET("date_planner")
    suspend fun datePlannerGet(@Query("from") from: OffsetDateTime, @Query("to") to: OffsetDateTime): Response<DatePlannerState>

    /**
     * GET date_planner/image
     * 
     *
     * @return [Url]
     */
    @GET("date_planner/image")
    suspend fun datePlannerImageGet(): Response<Url>

    /**
     * POST date_planner/image
     * 
     *
     * @param file 
     * @return [Success]
     */
    @Multipart
    @POST("date_planner/image")
    suspend fun datePlannerImagePost(@Part file: MultipartBody.Part): Response<Success>

    /**
     * GET date_planner/unplanned_slots
     * 
     *
     * @param from 
     * @param to 
     * @return [List<DateSlot>]
     */
    @GET("date_planner/unplanned_slots")
    suspend fun datePlannerUnplannedSlotsGet(@Query("from") from: OffsetDateTime, @Query("to") to: OffsetDateTime): Response<List<DateSlot>>

    /**
     * GET dummy/{entity_type}/entity_type
     * 
     *
     * @param entityType 
     * @return [Success]
     */
    @GET("dummy/{entity_type}/entity_type")
    suspend fun dummyEntityTypeEntityTypeGet(@Path("entity_type") entityType: EntityType): Response<Success>

    /**
     * GET dummy/{event}/analytic_event
     * 
     *
     * @param event 
     * @return [Success]
     */
    @GET("dummy/{event}/analytic_event")
    suspend fun dummyEventAnalyticEventGet(@Path("event") event: AnalyticEvent): Response<Success>

    /**
     * GET dummy/{parameter}/analytic_parameter
     * 
     *
     * @param parameter 
     * @return [Success]
     */
    @GET("dummy/{parameter}/analytic_parameter")
    suspend fun dummyParameterAnalyticParameterGet(@Path("parameter") parameter: AnalyticParameter): Response<Success>

    /**
     * GET dummy/{screen_name}/analytic_screen_name
     * 
     *
     * @param screenName 
     * @return [Success]
     */
    @GET("dummy/{screen_name}/analytic_screen_name")
    suspend fun dummyScreenNameAnalyticScreenNameGet(@Path("screen_name") screenName: AnalyticScreenName): Response<Success>

    /**
     * GET dummy/{type}/silent_push_type
     * 
     *
     * @param type 
     * @return [Success]
     */
    @GET("dummy/{type}/silent_push_type")
    suspend fun dummyTypeSilentPushTypeGet(@Path("type") type: SilentPushNotificationType): Response<Success>

    /**
     * GET feature_toggles
     * 
     *
     * @return [List<FeatureToggle>]
     */
    @GET("feature_toggles")
    suspend fun featureTogglesGet(): Response<List<FeatureToggle>>

    /**
     * POST feedback
     * 
     *
     * @param submitFeedbackRequest 
     * @return [Success]
     */
    @POST("feedback")
    suspend fun feedbackPost(@Body submitFeedbackRequest: SubmitFeedbackRequest): Response<Success>

    /**
     * POST home/{entryId}/dismiss
     * 
     *
     * @param entryId 
     * @return [Success]
     */
    @POST("home/{entryId}/dismiss")
    suspend fun homeEntryIdDismissPost(@Path("entryId") entryId: UUID): Response<Success>

    /**
     * GET home/image
     * 
     *
     * @return [Url]
     */
    @GET("home/image")
    suspend fun homeImageGet(): Response<Url>

    /**
     * POST home/image
     * 
     *
     * @param file 
     * @return [Success]
     */
    @Multipart
    @POST("home/image")
    suspend fun homeImagePost(@Part file: MultipartBody.Part): Response<Success>

    /**
     * POST home/save_shortcut_entries
     * 
     *
     * @param saveHomeShortcutsRequest 
     * @return [List<HomeScreenSectionEntry>]
     */
    @POST("home/save_shortcut_entries")
    suspend fun homeSaveShortcutEntriesPost(@Body saveHomeShortcutsRequest: SaveHomeShortcutsRequest): Response<List<HomeScreenSectionEntry>>

    /**
     * GET home/sections
     * 
     *
     * @return [List<HomeScreenSection>]
     */
    @GET("home/sections")
    suspend fun homeSectionsGet(): Response<List<HomeScreenSection>>

    /**
     * GET item_categories
     * 
     *
     * @return [List<UserItemCategory>]
     */
    @GET("item_categories")
    suspend fun itemCategoriesGet(): Response<List<UserItemCategory>>

    /**
     * DELETE item_categories/{itemCategoryId}
     * 
     *
     * @param itemCategoryId 
     * @return [Success]
     */
    @DELETE("item_categories/{itemCategoryId}")
    suspend fun itemCategoriesItemCategoryIdDelete(@Path("itemCategoryId") itemCategoryId: UUID): Response<Success>

    /**
     * POST item_categories/save
     * 
     *
     * @param itemCategory 
     * @return [UserItemCategory]
     */
    @POST("item_categories/save")
    suspend fun itemCategoriesSavePost(@Body itemCategory: ItemCategory): Response<UserItemCategory>

    /**
     * GET items
     * 
     *
     * @return [List<UserItem>]
     */
    @GET("items")
    suspend fun itemsGet(): Response<List<UserItem>>

    /**
     * DELETE items/{itemId}
     * 
     *
     * @param itemId 
     * @return [Success]
     */
    @DELETE("items/{itemId}")
    suspend fun itemsItemIdDelete(@Path("itemId") itemId: UUID): Response<Success>

    /**
     * POST items/save
     * 
     *
     * @param item 
     * @return [SaveUserItemResponse]
     */
    @POST("items/save")
    suspend fun itemsSavePost(@Body item: Item): Response<SaveUserItemResponse>

    /**
     * GET partners/lookup
     * 
     *
     * @param inviteToken 
     * @return [PartnerUser]
     */
    @GET("partners/lookup")
    suspend fun partnersLookupGet(@Query("invite_token") inviteToken: String): Response<PartnerUser>

    /**
     * GET partners/profile_image
     * 
     *
     * @return [ResponseBody]
     */
    @GET("partners/profile_image")
    suspend fun partnersProfileImageGet(): Response<ResponseBody>

    /**
     * GET partners/status
     * 
     *
     * @return [UserStatus]
     */
    @GET("partners/status")
    suspend fun partnersStatusGet(): Response<UserStatus>

    /**
     * POST passkey/login/begin
     * 
     *
     * @return [BeginLogin]
     */
    @POST("passkey/login/begin")
    suspend fun passkeyLoginBeginPost(): Response<BeginLogin>

    /**
     * POST passkey/login/finish
     * 
     *
     * @param finishLoginRequest 
     * @return [UserAuthToken]
     */
    @POST("passkey/login/finish")
    suspend fun passkeyLoginFinishPost(@Body finishLoginRequest: FinishLoginRequest): Response<UserAuthToken>

    /**
     * POST passkey/register/begin
     * 
     *
     * @return [BeginRegister]
     */
    @POST("passkey/register/begin")
    suspend fun passkeyRegisterBeginPost(): Response<BeginRegister>

    /**
     * POST passkey/register/finish
     * 
     *
     * @param finishRegisterRequest 
     * @return [Success]
     */
    @POST("passkey/register/finish")
    suspend fun passkeyRegisterFinishPost(@Body finishRegisterRequest: FinishRegisterRequest): Response<Success>

    /**
     * DELETE passkey/{userCredentialId}
     * 
     *
     * @param userCredentialId 
     * @return [Success]
     */
    @DELETE("passkey/{userCredentialId}")
    suspend fun passkeyUserCredentialIdDelete(@Path("userCredentialId") userCredentialId: UUID): Response<Success>

    /**
     * GET todo_lists/mine
     * 
     *
     * @return [List<UserTodoList>]
     */
    @GET("todo_lists/mine")
    suspend fun todoListsMineGet(): Response<List<UserTodoList>>

    /**
     * DELETE todo_lists/mine/{todoListId}
     * 
     *
     * @param todoListId 
     * @return [Success]
     */
    @DELETE("todo_lists/mine/{todoListId}")
    suspend fun todoListsMineTodoListIdDelete(@Path("todoListId") todoListId: UUID): Response<Success>

    /**
     * GET todos/mine
     * 
     *
     * @param todoListId  (optional)
     * @param includePartners  (optional)
     * @param offset  (optional)
     * @param limit  (optional)
     * @param from  (optional)
     * @param to  (optional)
     * @param includeCompleted  (optional)
     * @return [List<UserTodo>]
     */
    @GET("todos/mine")
    suspend fun todosMineGet(@Query("todo_list_id") todoListId: UUID? = null, @Query("include_partners") includePartners: Boolean? = null, @Query("offset") offset: Int? = null, @Query("limit") limit: Int? = null, @Query("from") from: OffsetDateTime? = null, @Query("to") to: OffsetDateTime? = null, @Query("include_completed") includeCompleted: Boolean? = null): Response<List<UserTodo>>

    /**
     * POST todos/mine/{todoId}/attach
     * 
     *
     * @param todoId 
     * @param attachUploadRequest  (optional)
     * @return [UserTodo]
     */
    @POST("todos/mine/{todoId}/attach")
    suspend fun todosMineTodoIdAttachPost(@Path("todoId") todoId: UUID, @Body attachUploadRequest: AttachUploadRequest? = null): Response<UserTodo>

    /**
     * DELETE todos/mine/{todoId}
     * 
     *
     * @param todoId 
     * @return [Success]
     */
    @DELETE("todos/mine/{todoId}")
    suspend fun todosMineTodoIdDelete(@Path("todoId") todoId: UUID): Response<Success>

    /**
     * GET todos/mine/{todoId}/generate
     * 
     *
     * @param todoId 
     * @param startTime 
     * @return [UserTodo]
     */
    @GET("todos/mine/{todoId}/generate")
    suspend fun todosMineTodoIdGenerateGet(@Path("todoId") todoId: UUID, @Query("startTime") startTime: OffsetDateTime): Response<UserTodo>

    /**
     * GET todos/mine/{todoId}
     * 
     *
     * @param todoId 
     * @return [UserTodo]
     */
    @GET("todos/mine/{todoId}")
    suspend fun todosMineTodoIdGet(@Path("todoId") todoId: UUID): Response<UserTodo>

    /**
     * POST todos/mine/{todoId}/mark_seen
     * 
     *
     * @param todoId 
     * @return [UserTodo]
     */
    @POST("todos/mine/{todoId}/mark_seen")
    suspend fun todosMineTodoIdMarkSeenPost(@Path("todoId") todoId: UUID): Response<UserTodo>

    /**
     * DELETE todos/mine/{todoId}/{uploadId}/detach
     * 
     *
     * @param todoId 
     * @param uploadId 
     * @return [UserTodo]
     */
    @DELETE("todos/mine/{todoId}/{uploadId}/detach")
    suspend fun todosMineTodoIdUploadIdDetachDelete(@Path("todoId") todoId: UUID, @Path("uploadId") uploadId: UUID): Response<UserTodo>

    /**
     * POST uploads
     * 
     *
     * @param createUploadRequest 
     * @return [Upload]
     */
    @POST("uploads")
    suspend fun uploadsPost(@Body createUploadRequest: CreateUploadRequest): Response<Upload>

    /**
     * DELETE uploads/{uploadId}
     * 
     *
     * @param uploadId 
     * @return [Success]
     */
    @DELETE("uploads/{uploadId}")
    suspend fun uploadsUploadIdDelete(@Path("uploadId") uploadId: UUID): Response<Success>

    /**
     * GET uploads/{uploadId}
     * 
     *
     * @param uploadId 
     * @return [Upload]
     */
    @GET("uploads/{uploadId}")
    suspend fun uploadsUploadIdGet(@Path("uploadId") uploadId: UUID): Response<Upload>

    /**
     * GET user_categories
     * 
     *
     * @return [List<UserCategory>]
     */
    @GET("user_categories")
    suspend fun userCategoriesGet(): Response<List<UserCategory>>

    /**
     * POST user_categories/save
     * 
     *
     * @param saveUserCategoryRequest 
     * @return [UserCategory]
     */
    @POST("user_categories/save")
    suspend fun userCategoriesSavePost(@Body saveUserCategoryRequest: SaveUserCategoryRequest): Response<UserCategory>

    /**
     * POST user_deletions/APP/create
     * 
     *
     * @param userDeletionRequest 
     * @return [Success]
     */
    @POST("user_deletions/APP/create")
    suspend fun userDeletionsAPPCreatePost(@Body userDeletionRequest: UserDeletionRequest): Response<Success>

    /**
     * GET user_invites/lookup
     * 
     *
     * @param inviteToken 
     * @return [UserInvite]
     */
    @GET("user_invites/lookup")
    suspend fun userInvitesLookupGet(@Query("invite_token") inviteToken: String): Response<UserInvite>

    /**
     * GET user_invites/mine
     * 
     *
     * @return [List<UserInvite>]
     */
    @GET("user_invites/mine")
    suspend fun userInvitesMineGet(): Response<List<UserInvite>>

    /**
     * GET user_invites/mine/{inviteId}
     * 
     *
     * @param inviteId 
     * @return [UserInvite]
     */
    @GET("user_invites/mine/{inviteId}")
    suspend fun userInvitesMineInviteIdGet(@Path("inviteId") inviteId: UUID): Response<UserInvite>

    /**
     * PUT user_invites/mine/{inviteId}
     * 
     *
     * @param inviteId 
     * @param updateUserInviteRequest 
     * @return [UserInvite]
     */
    @PUT("user_invites/mine/{inviteId}")
    suspend fun userInvitesMineInviteIdPut(@Path("inviteId") inviteId: UUID, @Body updateUserInviteRequest: UpdateUserInviteRequest): Response<UserInvite>

    /**
     * POST user_invites/mine
     * 
     *
     * @param createUserInviteRequest 
     * @return [UserInvite]
     */
    @POST("user_invites/mine")
    suspend fun userInvitesMinePost(@Body createUserInviteRequest: CreateUserInviteRequest): Response<UserInvite>

    /**
     * GET user_notifications/entries
     * 
     *
     * @param offset 
     * @param limit 
     * @return [List<UserNotificationEntry>]
     */
    @GET("user_notifications/entries")
    suspend fun userNotificationsEntriesGet(@Query("offset") offset: Int, @Query("limit") limit: Int): Response<List<UserNotificationEntry>>

    /**
     * POST user_notifications/entries/mark_read
     * 
     *
     * @param javaUtilUUID 
     * @return [Success]
     */
    @POST("user_notifications/entries/mark_read")
    suspend fun userNotificationsEntriesMarkReadPost(@Body javaUtilUUID: List<UUID>): Response<Success>

    /**
     * DELETE user_notifications/entries/{notificationEntryId}
     * 
     *
     * @param notificationEntryId 
     * @return [Success]
     */
    @DELETE("user_notifications/entries/{notificationEntryId}")
    suspend fun userNotificationsEntriesNotificationEntryIdDelete(@Path("notificationEntryId") notificationEntryId: UUID): Response<Success>

    /**
     * GET users/email_addresses
     * 
     *
     * @return [List<AssociatedEmailAddress>]
     */
    @GET("users/email_addresses")
    suspend fun usersEmailAddressesGet(): Response<List<AssociatedEmailAddress>>

    /**
     * DELETE users/email_addresses/{id}
     * 
     *
     * @param id 
     * @return [List<AssociatedEmailAddress>]
     */
    @DELETE("users/email_addresses/{id}")
    suspend fun usersEmailAddressesIdDelete(@Path("id") id: UUID): Response<List<AssociatedEmailAddress>>

    /**
     * POST users/email_addresses
     * 
     *
     * @param associateEmailRequest  (optional)
     * @return [List<AssociatedEmailAddress>]
     */
    @POST("users/email_addresses")
    suspend fun usersEmailAddressesPost(@Body associateEmailRequest: AssociateEmailRequest? = null): Response<List<AssociatedEmailAddress>>

    /**
     * POST users/email_addresses/verify
     * 
     *
     * @param verifyCodeRequest  (optional)
     * @return [List<AssociatedEmailAddress>]
     */
    @POST("users/email_addresses/verify")
    suspend fun usersEmailAddressesVerifyPost(@Body verifyCodeRequest: VerifyCodeRequest? = null): Response<List<AssociatedEmailAddress>>

    /**
     * GET users/exists
     * 
     *
     * @param emailAddress 
     * @return [Exists]
     */
    @GET("users/exists")
    suspend fun usersExistsGet(@Query("emailAddress") emailAddress: String): Response<Exists>

    /**
     * PUT users/mine/colors
     * 
     *
     * @param updateUserColorsRequest 
     * @return [User]
     */
    @PUT("users/mine/colors")
    suspend fun usersMineColorsPut(@Body updateUserColorsRequest: UpdateUserColorsRequest): Response<User>

    /**
     * DELETE users/mine/data
     * 
     *
     * @param deletionType 
     * @return [Success]
     */
    @DELETE("users/mine/data")
    suspend fun usersMineDataDelete(@Query("deletionType") deletionType: DataDeletionType): Response<Success>

    /**
     * PUT users/mine/date_frequency_rule
     * 
     *
     * @param updateDateFrequencyRuleRequest 
     * @return [User]
     */
    @PUT("users/mine/date_frequency_rule")
    suspend fun usersMineDateFrequencyRulePut(@Body updateDateFrequencyRuleRequest: UpdateDateFrequencyRuleRequest): Response<User>

    /**
     * DELETE users/mine/disable_features/{feature}
     * 
     *
     * @param feature 
     * @return [User]
     */
    @DELETE("users/mine/disable_features/{feature}")
    suspend fun usersMineDisableFeaturesFeatureDelete(@Path("feature") feature: String): Response<User>

    /**
     * POST users/mine/disable_features/{feature}
     * 
     *
     * @param feature 
     * @return [User]
     */
    @POST("users/mine/disable_features/{feature}")
    suspend fun usersMineDisableFeaturesFeaturePost(@Path("feature") feature: String): Response<User>

    /**
     * GET users/mine
     * 
     *
     * @return [User]
     */
    @GET("users/mine")
    suspend fun usersMineGet(): Response<User>

    /**
     * POST users/mine/name
     * 
     *
     * @param updateUserNameRequest 
     * @return [User]
     */
    @POST("users/mine/name")
    suspend fun usersMineNamePost(@Body updateUserNameRequest: UpdateUserNameRequest): Response<User>

    /**
     * GET users/mine/oauth
     * 
     *
     * @param connectionType 
     * @param origin  (optional)
     * @param permissionType  (optional)
     * @return [OAuthUrl]
     */
    @GET("users/mine/oauth")
    suspend fun usersMineOauthGet(@Query("connectionType") connectionType: UserConnectionType, @Query("origin") origin: String? = null, @Query("permissionType") permissionType: UserConnectionPermissionType? = null): Response<OAuthUrl>

    /**
     * GET users/mine/oauth/success
     * 
     *
     * @param code 
     * @param message  (optional)
     * @return [Unit]
     */
    @GET("users/mine/oauth/success")
    suspend fun usersMineOauthSuccessGet(@Query("code") code: String, @Query("message") message: String? = null): Response<Unit>

    /**
     * POST users/mine/onboarding_quiz_responses
     * 
     *
     * @param updateOnboardingQuizResponsesRequest 
     * @return [User]
     */
    @POST("users/mine/onboarding_quiz_responses")
    suspend fun usersMineOnboardingQuizResponsesPost(@Body updateOnboardingQuizResponsesRequest: UpdateOnboardingQuizResponsesRequest): Response<User>

    /**
     * POST users/mine/partners_nickname
     * 
     *
     * @param updatePartnersNicknameRequest 
     * @return [User]
     */
    @POST("users/mine/partners_nickname")
    suspend fun usersMinePartnersNicknamePost(@Body updatePartnersNicknameRequest: UpdatePartnersNicknameRequest): Response<User>

    /**
     * GET users/mine/profile_image
     * 
     *
     * @return [ResponseBody]
     */
    @GET("users/mine/profile_image")
    suspend fun usersMineProfileImageGet(): Response<ResponseBody>

    /**
     * POST users/mine/profile_image
     * 
     *
     * @param file 
     * @return [Success]
     */
    @Multipart
    @POST("users/mine/profile_image")
    suspend fun usersMineProfileImagePost(@Part file: MultipartBody.Part): Response<Success>

    /**
     * PUT users/mine
     * 
     *
     * @param updateUserRequest 
     * @return [User]
     */
    @PUT("users/mine")
    suspend fun usersMinePut(@Body updateUserRequest: UpdateUserRequest): Response<User>

    /**
     * POST users/mine/request_email_update
     * 
     *
     * @param updateUserEmailRequest 
     * @return [Success]
     */
    @POST("users/mine/request_email_update")
    suspend fun usersMineRequestEmailUpdatePost(@Body updateUserEmailRequest: UpdateUserEmailRequest): Response<Success>

    /**
     * GET users/mine/status
     * 
     *
     * @return [UserStatus]
     */
    @GET("users/mine/status")
    suspend fun usersMineStatusGet(): Response<UserStatus>

    /**
     * POST users/mine/status
     * 
     *
     * @param updateUserStatusRequest 
     * @return [UserStatus]
     */
    @POST("users/mine/status")
    suspend fun usersMineStatusPost(@Body updateUserStatusRequest: UpdateUserStatusRequest): Response<UserStatus>

    /**
     * PUT users/mine/update_contact_info
     * 
     *
     * @param updateUserContactInfoRequest 
     * @return [Success]
     */
    @PUT("users/mine/update_contact_info")
    suspend fun usersMineUpdateContactInfoPut(@Body updateUserContactInfoRequest: UpdateUserContactInfoRequest): Response<Success>

    /**
     * POST users/mine/verify_email_update
     * 
     *
     * @param verifyCodeRequest 
     * @return [UserAuthToken]
     */
    @POST("users/mine/verify_email_update")
    suspend fun usersMineVerifyEmailUpdatePost(@Body verifyCodeRequest: VerifyCodeRequest): Response<UserAuthToken>

    /**
     * GET users/mine/work_hours
     * 
     *
     * @return [WorkHours]
     */
    @GET("users/mine/work_hours")
    suspend fun usersMineWorkHoursGet(): Response<WorkHours>

    /**
     * POST users/mine/work_hours
     * 
     *
     * @param updateWorkHoursSettings  (optional)
     * @return [WorkHours]
     */
    @POST("users/mine/work_hours")
    suspend fun usersMineWorkHoursPost(@Body updateWorkHoursSettings: UpdateWorkHoursSettings? = null): Response<WorkHours>

    /**
     * GET users/request_login
     * 
     *
     * @param emailAddress 
     * @return [Success]
     */
    @GET("users/request_login")
    suspend fun usersRequestLoginGet(@Query("emailAddress") emailAddress: String): Response<Success>

    /**
     * POST v2/calendar_events/delete_by_calendar
     * 
     *
     * @param javaUtilUUID 
     * @return [Success]
     */
    @POST("v2/calendar_events/delete_by_calendar")
    suspend fun v2CalendarEventsDeleteByCalendarPost(@Body javaUtilUUID: List<UUID>): Response<Success>

    /**
     * POST v2/calendar_events/delete
     * 
     *
     * @param calendarEventDeleteRequest 
     * @return [Success]
     */
    @POST("v2/calendar_events/delete")
    suspend fun v2CalendarEventsDeletePost(@Body calendarEventDeleteRequest: List<CalendarEventDeleteRequest>): Response<Success>

    /**
     * POST v2/calendar_events/save_event
     * 
     *
     * @param calendarEvent 
     * @param sendInvites  (optional)
     * @param updateType  (optional)
     * @param generateUntil  (optional)
     * @param noImportantChange  (optional)
     * @return [List<UserCalendarEvent>]
     */
    @POST("v2/calendar_events/save_event")
    suspend fun v2CalendarEventsSaveEventPost(@Body calendarEvent: CalendarEvent, @Query("sendInvites") sendInvites: Boolean? = null, @Query("updateType") updateType: CalendarRecurringEventUpdateType? = null, @Query("generateUntil") generateUntil: OffsetDateTime? = null, @Query("noImportantChange") noImportantChange: Boolean? = null): Response<List<UserCalendarEvent>>

    /**
     * POST v2/calendar_events/save
     * 
     *
     * @param calendarEvent 
     * @return [Success]
     */
    @POST("v2/calendar_events/save")
    suspend fun v2CalendarEventsSavePost(@Body calendarEvent: List<CalendarEvent>): Response<Success>

    /**
     * POST v2/calendars/mine/add
     * 
     *
     * @param addCalendarsRequest 
     * @return [Success]
     */
    @POST("v2/calendars/mine/add")
    suspend fun v2CalendarsMineAddPost(@Body addCalendarsRequest: AddCalendarsRequest): Response<Success>

    /**
     * GET v2/date_planner/image
     * 
     *
     * @return [ResponseBody]
     */
    @GET("v2/date_planner/image")
    suspend fun v2DatePlannerImageGet(): Response<ResponseBody>

    /**
     * GET v2/events/stream
     * 
     *
     * @param lastEventId 
     * @return [EventStreamEvent]
     */
    @GET("v2/events/stream")
    suspend fun v2EventsStreamGet(@Query("last_event_id") lastEventId: String): Response<EventStreamEvent>

    /**
     * GET v2/home/image
     * 
     *
     * @return [ResponseBody]
     */
    @GET("v2/home/image")
    suspend fun v2HomeImageGet(): Response<ResponseBody>

    /**
     * POST v2/home/image
     * 
     *
     * @param saveImageUploadIdRequest 
     * @return [Success]
     */
    @POST("v2/home/image")
    suspend fun v2HomeImagePost(@Body saveImageUploadIdRequest: SaveImageUploadIdRequest): Response<Success>

    /**
     * GET v2/partners/profile_image
     * 
     *
     * @return [Url]
     */
    @GET("v2/partners/profile_image")
    suspend fun v2PartnersProfileImageGet(): Response<Url>

    /**
     * POST v2/recurring_calendar_events/update
     * 
     *
     * @param updateType 
     * @param calendarRecurringEvent 
     * @param sendInvites  (optional)
     * @param startFrom  (optional)
     * @return [V2UpdateUserCalendarRecurringEventResult]
     */
    @POST("v2/recurring_calendar_events/update")
    suspend fun v2RecurringCalendarEventsUpdatePost(@Query("updateType") updateType: CalendarRecurringEventUpdateType, @Body calendarRecurringEvent: CalendarRecurringEvent, @Query("sendInvites") sendInvites: Boolean? = null, @Query("startFrom") startFrom: OffsetDateTime? = null): Response<V2UpdateUserCalendarRecurringEventResult>

    /**
     * GET v2/state_changes
     * 
     *
     * @return [List<StateChangeType>]
     */
    @GET("v2/state_changes")
    suspend fun v2StateChangesGet(): Response<List<StateChangeType>>

    /**
     * POST v2/todo_lists/save
     * 
     *
     * @param todoList 
     * @return [UserTodoList]
     */
    @POST("v2/todo_lists/save")
    suspend fun v2TodoListsSavePost(@Body todoList: TodoList): Response<UserTodoList>

    /**
     * POST v2/todos/clear_completed
     * 
     *
     * @param clearCompletedTodosRequest 
     * @return [Success]
     */
    @POST("v2/todos/clear_completed")
    suspend fun v2TodosClearCompletedPost(@Body clearCompletedTodosRequest: ClearCompletedTodosRequest): Response<Success>

    /**
     * POST v2/todos/save
     * 
     *
     * @param todo 
     * @return [UserTodo]
     */
    @POST("v2/todos/save")
    suspend fun v2TodosSavePost(@Body todo: Todo): Response<UserTodo>

    /**
     * POST v2/user_devices/add
     * 
     *
     * @param createUserDeviceRequest 
     * @return [Success]
     */
    @POST("v2/user_devices/add")
    suspend fun v2UserDevicesAddPost(@Body createUserDeviceRequest: CreateUserDeviceRequest): Response<Success>

    /**
     * GET v2/user_referral_state
     * 
     *
     * @return [UserReferralState]
     */
    @GET("v2/user_referral_state")
    suspend fun v2UserReferralStateGet(): Response<UserReferralState>

    /**
     * POST v2/user_referral_state/mark_redeemed
     * 
     *
     * @param markRedemptionCodeRedeemedRequest 
     * @return [Success]
     */
    @POST("v2/user_referral_state/mark_redeemed")
    suspend fun v2UserReferralStateMarkRedeemedPost(@Body markRedemptionCodeRedeemedRequest: MarkRedemptionCodeRedeemedRequest): Response<Success>

    /**
     * POST v2/user_referrer
     * 
     *
     * @param saveUserReferrerRequest 
     * @return [Success]
     */
    @POST("v2/user_referrer")
    suspend fun v2UserReferrerPost(@Body saveUserReferrerRequest: SaveUserReferrerRequest): Response<Success>

    /**
     * POST v2/users/mine/consent
     * 
     *
     * @param userConsent 
     * @return [UserConsent]
     */
    @POST("v2/users/mine/consent")
    suspend fun v2UsersMineConsentPost(@Body userConsent: UserConsent): Response<UserConsent>

    /**
     * GET v2/users/mine/profile_image
     * 
     *
     * @return [Url]
     */
    @GET("v2/users/mine/profile_image")
    suspend fun v2UsersMineProfileImageGet(): Response<Url>

    /**
     * POST v2/users/mine/profile_image
     * 
     *
     * @param saveImageUploadIdRequest 
     * @return [Success]
     */
    @POST("v2/users/mine/profile_image")
    suspend fun v2UsersMineProfileImagePost(@Body saveImageUploadIdRequest: SaveImageUploadIdRequest): Response<Success>

    /**
     * GET v2/users/sign_in
     * 
     *
     * @param code 
     * @return [UserAuthToken]
     */
    @GET("v2/users/sign_in")
    suspend fun v2UsersSignInGet(@Query("code") code: String): Response<UserAuthToken>

    /**
     * POST v2/users/sign_in
     * 
     *
     * @param verifyCodeRequest  (optional)
     * @return [UserAuthToken]
     */
    @POST("v2/users/sign_in")
    suspend fun v2UsersSignInPost(@Body verifyCodeRequest: VerifyCodeRequest? = null): Response<UserAuthToken>

    /**
     * GET whats_new
     * 
     *
     * @return [List<WhatsNew>]
     */
    @GET("whats_new")
    suspend fun whatsNewGet(): Response<List<WhatsNew>>

    /**
     * POST whats_new/{whatsNewId}/mark_seen
     * 
     *
     * @param whatsNewId 
     * @return [Success]
     */
    @POST("whats_new/{whatsNewId}/mark_seen")
    suspend fun whatsNewWhatsNewIdMarkSeenPost(@Path("whatsNewId") whatsNewId: UUID): Response<Success>

    /**
     * GET wishlists
     * 
     *
     * @return [List<UserWishlist>]
     */
    @GET("wishlists")
    suspend fun wishlistsGet(): Response<List<UserWishlist>>

    /**
     * POST wishlists/items/generate_from_url_bg
     * 
     *
     * @param generateWishlistItemFromURLRequest  (optional)
     * @return [Success]
     */
    @POST("wishlists/items/generate_from_url_bg")
    suspend fun wishlistsItemsGenerateFromUrlBgPost(@Body generateWishlistItemFromURLRequest: GenerateWishlistItemFromURLRequest? = null): Response<Success>

    /**
     * POST wishlists/items/generate_from_url
     * 
     *
     * @param generateWishlistItemFromURLRequest  (optional)
     * @return [UserWishlistItem]
     */
    @POST("wishlists/items/generate_from_url")
    suspend fun wishlistsItemsGenerateFromUrlPost(@Body generateWishlistItemFromURLRequest: GenerateWishlistItemFromURLRequest? = null): Response<UserWishlistItem>

    /**
     * GET wishlists/items
     * 
     *
     * @return [List<UserWishlistItem>]
     */
    @GET("wishlists/items")
    suspend fun wishlistsItemsGet(): Response<List<UserWishlistItem>>

    /**
     * POST wishlists/items
     * 
     *
     * @param wishlistItem  (optional)
     * @return [UserWishlistItem]
     */
    @POST("wishlists/items")
    suspend fun wishlistsItemsPost(@Body wishlistItem: WishlistItem? = null): Response<UserWishlistItem>

    /**
     * POST wishlists/items/{wishlistItemId}/attach
     * 
     *
     * @param wishlistItemId 
     * @param attachUploadRequest  (optional)
     * @return [UserWishlistItem]
     */
    @POST("wishlists/items/{wishlistItemId}/attach")
    suspend fun wishlistsItemsWishlistItemIdAttachPost(@Path("wishlistItemId") wishlistItemId: UUID, @Body attachUploadRequest: AttachUploadRequest? = null): Response<UserWishlistItem>

    /**
     * DELETE wishlists/items/{wishlistItemId}
     * 
     *
     * @param wishlistItemId 
     * @return [Success]
     */
    @DELETE("wishlists/items/{wishlistItemId}")
    suspend fun wishlistsItemsWishlistItemIdDelete(@Path("wishlistItemId") wishlistItemId: UUID): Response<Success>

    /**
     * POST wishlists/items/{wishlistItemId}/mark_seen
     * 
     *
     * @param wishlistItemId 
     * @return [UserWishlistItem]
     */
    @POST("wishlists/items/{wishlistItemId}/mark_seen")
    suspend fun wishlistsItemsWishlistItemIdMarkSeenPost(@Path("wishlistItemId") wishlistItemId: UUID): Response<UserWishlistItem>

    /**
     * DELETE wishlists/items/{wishlistItemId}/{uploadId}/detach
     * 
     *
     * @param wishlistItemId 
     * @param uploadId 
     * @return [UserWishlistItem]
     */
    @DELETE("wishlists/items/{wishlistItemId}/{uploadId}/detach")
    suspend fun wishlistsItemsWishlistItemIdUploadIdDetachDelete(@Path("wishlistItemId") wishlistItemId: UUID, @Path("uploadId") uploadId: UUID): Response<UserWishlistItem>

    /**
     * POST wishlists
     * 
     *
     * @param wishlist  (optional)
     * @return [UserWishlist]
     */
    @POST("wishlists")
    suspend fun wishlistsPost(@Body wishlist: Wishlist? = null): Response<UserWishlist>

    /**
     * POST wishlists/{wishlistId}/add
     * 
     *
     * @param wishlistId 
     * @param addSharedWishlistRequest  (optional)
     * @return [UserWishlist]
     */
    @POST("wishlists/{wishlistId}/add")
    suspend fun wishlistsWishlistIdAddPost(@Path("wishlistId") wishlistId: UUID, @Body addSharedWishlistRequest: AddSharedWishlistRequest? = null): Response<UserWishlist>

    /**
     * POST wishlists/{wishlistId}/attach
     * 
     *
     * @param wishlistId 
     * @param attachUploadRequest  (optional)
     * @return [UserWishlist]
     */
    @POST("wishlists/{wishlistId}/attach")
    suspend fun wishlistsWishlistIdAttachPost(@Path("wishlistId") wishlistId: UUID, @Body attachUploadRequest: AttachUploadRequest? = null): Response<UserWishlist>

    /**
     * DELETE wishlists/{wishlistId}
     * 
     *
     * @param wishlistId 
     * @return [Success]
     */
    @DELETE("wishlists/{wishlistId}")
    suspend fun wishlistsWishlistIdDelete(@Path("wishlistId") wishlistId: UUID): Response<Success>

    /**
     * POST wishlists/{wishlistId}/share
     * 
     *
     * @param wishlistId 
     * @return [Url]
     */
    @POST("wishlists/{wishlistId}/share")
    suspend fun wishlistsWishlistIdSharePost(@Path("wishlistId") wishlistId: UUID): Response<Url>

    /**
     * POST wishlists/{wishlistId}/unshare
     * 
     *
     * @param wishlistId 
     * @return [Success]
     */
    @POST("wishlists/{wishlistId}/unshare")
    suspend fun wishlistsWishlistIdUnsharePost(@Path("wishlistId") wishlistId: UUID): Response<Success>

    /**
     * DELETE wishlists/{wishlistId}/{uploadId}/detach
     * 
     *
     * @param wishlistId 
     * @param uploadId 
     * @return [UserWishlist]
     */
    @DELETE("wishlists/{wishlistId}/{uploadId}/detach")
    suspend fun wishlistsWishlistIdUploadIdDetachDelete(@Path("wishlistId") wishlistId: UUID, @Path("uploadId") uploadId: UUID): Response<UserWishlist>

    /**
     * GET wishlists/{wishlistId}/with_items
     * 
     *
     * @param wishlistId 
     * @param shareToken  (optional)
     * @return [UserWishlistWithItems]
     */
    @GET("wishlists/{wishlistId}/with_items")
    suspend fun wishlistsWishlistIdWithItemsGet(@Path("wishlistId") wishlistId: UUID, @Query("shareToken") shareToken: String? = null): Response<UserWishlistWithItems>

    /**
     * GET your_year_wrapped
     * 
     *
     * @return [YourYearWrapped]
     */
    @GET("your_year_wrapped")
    suspend fun yourYearWrappedGet(): Response<YourYearWrapped>

}
