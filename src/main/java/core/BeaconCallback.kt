package core

/**
 * Told when the beacon opens, is hidden (minimised) or closes.
 */
interface BeaconCallback {
    fun close()

    fun onOpen()

    fun onHide()
}
