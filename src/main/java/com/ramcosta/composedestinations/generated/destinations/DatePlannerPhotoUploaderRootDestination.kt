/*
 * Registers the date planner photo uploader as a bottom-sheet navigation destination with no
 * arguments. Content builds the dependency container from the destination scope, requires a
 * DatePlannerViewModel and passes it, with the navigator, to DatePlannerPhotoUploaderRoot. This
 * sheet, the frequency rule sheet and the planner root all request the same view-model type.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.dateplanner.DatePlannerViewModel
import app.pribedor.v2.presentation.dateplanner.component.DatePlannerPhotoUploaderRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object DatePlannerPhotoUploaderRootDestination : BaseRoute(), DirectionDestinationSpec {
  /**
   * This string identifies the destination, and with no arguments it is also the whole route
   * below.
   */
  public override val baseRoute: String = "date_planner_photo_uploader_root"

  public override val route: String = baseRoute

  public override val style: DestinationStyle = DestinationStyleBottomSheet

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    DatePlannerPhotoUploaderRoot(
          destinationsNavigator, 
          dependenciesContainerBuilder.require<DatePlannerViewModel>(false))

  }

  public operator fun invoke(): Direction = this

  public override fun toString(): String = "DatePlannerPhotoUploaderRootDestination"
}
