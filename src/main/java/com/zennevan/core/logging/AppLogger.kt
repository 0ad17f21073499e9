package com.zennevan.core.logging

import android.content.Context
import android.util.Log
import android.widget.Toast

object AppLogger {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun e(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
    }

    /** À appeler depuis le thread principal. */
    fun toast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    /** Journalise l'erreur et l'affiche ; à appeler depuis le thread principal. */
    fun eWithToast(context: Context, tag: String, msg: String, e: Throwable) {
        e(tag, msg, e)
        toast(context, msg)
    }
}
