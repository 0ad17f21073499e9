/*
 * Gives subclasses a loading overlay, inflated once on the first showLoading into
 * android.R.id.content as its last child so it sits over the screen, then only shown or hidden.
 */
package com.zennevan.core.ui

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zennevan.databinding.OverlayLoadingBinding

/**
 * Activité de base : un voile de chargement posé au-dessus du contenu.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var loading: OverlayLoadingBinding? = null

    protected fun showLoading() {
        val overlay = loading ?: OverlayLoadingBinding.inflate(
            layoutInflater,
            findViewById<ViewGroup>(android.R.id.content),
            true
        ).also { loading = it }
        overlay.root.visibility = View.VISIBLE
    }

    /**
     * Before any showLoading there is no overlay, so this does nothing.
     */
    protected fun hideLoading() {
        loading?.root?.visibility = View.GONE
    }
}
