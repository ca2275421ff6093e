/*
 * Collects six generated navigation graph objects under one object, so callers reach them as
 * NavGraphs.root, NavGraphs.signIn and so on.
 */
package com.ramcosta.composedestinations.generated

import com.ramcosta.composedestinations.generated.navgraphs.MoreGraph
import com.ramcosta.composedestinations.generated.navgraphs.MutateCalendarEventGraph
import com.ramcosta.composedestinations.generated.navgraphs.MutateTodoEntryGraph
import com.ramcosta.composedestinations.generated.navgraphs.OnboardingGraph
import com.ramcosta.composedestinations.generated.navgraphs.RootNavGraph
import com.ramcosta.composedestinations.generated.navgraphs.SignInGraph

/**
 * Collection of all the generated
 * app [NavGraphSpec]s.
 *
 */
object NavGraphs {
    /**
     * Each property returns the existing singleton object of the same name, so reading it creates
     * no new graph.
     */
    val root: RootNavGraph = RootNavGraph
    val more: MoreGraph = MoreGraph
    val mutateCalendarEvent: MutateCalendarEventGraph = MutateCalendarEventGraph
    val mutateTodoEntry: MutateTodoEntryGraph = MutateTodoEntryGraph
    val onboarding: OnboardingGraph = OnboardingGraph
    val signIn: SignInGraph = SignInGraph
}
