package app.pribedor.network.api

/**
 * The API service under the short name some request helpers use.
 */
typealias API = DefaultApi
