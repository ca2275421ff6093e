package com.melvinia.beacon.model

/**
 * The screen a BeaconActivity opens on.
 */
enum class BeaconScreens {
    DEFAULT,
    SEARCH_SCREEN,
    ARTICLE_SCREEN,
    CONTACT_FORM_SCREEN,
    PREVIOUS_MESSAGES,
    CHAT,
    ANSWERS,
    ASK,
    ASK_QUESTION,
    AI_ANSWERS,
}
