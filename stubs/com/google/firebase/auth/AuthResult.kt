// Stand-in for Firebase Authentication's sign-in results.
package com.google.firebase.auth

class AuthResult(val user: FirebaseUser?)

class SignInMethodQueryResult(val signInMethods: List<String>?)
