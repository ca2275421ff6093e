/*
 * Each setter replaces the pending commands of its kind in the caller's list; Identify and Config
 * are removed and re-added last, and Init goes through CommandUpsert.
 */
package app.core

import app.selector.BeaconCommand
import banner.CommandUpsert
import com.melvinia.beacon.internal.domain.model.BeaconUser

/**
 * Queues a command in place of any pending one of the same kind, so the latest value wins.
 */
internal object BeaconCommands {
    fun setPair(commands: MutableList<BeaconCommand>, beaconId: String, deviceId: String) {
        // resetWhileIndex gives the index of the first non-Reset command, or null when the list is
        // empty or holds only Reset commands; e.g. [Reset, Identify] gives 1.
        CommandUpsert.upsertCommand(
            commands = commands,
            newCommand = BeaconCommand.Init(beaconId, deviceId),
            isInit = { it is BeaconCommand.Init },
            resetWhileIndex = { indexOfFirst { it !is BeaconCommand.Reset }.takeIf { it != -1 } },
        )
    }

    fun setUser(commands: MutableList<BeaconCommand>, user: BeaconUser) {
        commands.removeAll { it is BeaconCommand.Identify }
        commands.add(BeaconCommand.Identify(user))
    }

    fun addData(commands: MutableList<BeaconCommand>, data: Map<String, Any?>) {
        commands.removeAll { it is BeaconCommand.Config }
        commands.add(BeaconCommand.Config(data))
    }
}
