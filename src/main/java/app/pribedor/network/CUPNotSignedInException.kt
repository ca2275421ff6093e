package app.pribedor.network

import java.io.IOException

/**
 * Also an IOException subtype, caught by any IOException handler.
 */
class CUPNotSignedInException(message: String) : IOException(message)
