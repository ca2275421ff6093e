/*
 * A bound service that creates one AccountAuthenticator when it is created and returns that
 * authenticator's binder from onBind.
 */
package app.pribedor.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class CUPAuthenticatorService : Service() {
    /**
     * Set in onCreate, which the system runs before onBind, so onBind reads an initialized value.
     */
    private lateinit var mAuthenticator: AccountAuthenticator

    override fun onCreate() {
        mAuthenticator = AccountAuthenticator(this)
    }

    override fun onBind(intent: Intent?): IBinder {
        return mAuthenticator.getIBinder()
    }
}
