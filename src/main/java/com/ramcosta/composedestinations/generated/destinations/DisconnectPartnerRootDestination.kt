package com.ramcosta.composedestinations.generated.destinations

/**
 * The profile screen's name for the disconnect sheet, which is [DisconnectRootDestination].
 */
public typealias DisconnectPartnerRootDestination = DisconnectRootDestination
