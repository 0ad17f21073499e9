/*
 * Stands in for destinations without a screen of their own: onCreateView shows the label of the
 * NavController's current destination in a single text view.
 */
package com.zennevan.features.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zennevan.databinding.FragmentPlaceholderBinding

/** Module pas encore disponible : affiche son nom (le libellé de sa destination). */
class PlaceholderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPlaceholderBinding.inflate(inflater, container, false)
        // The label is read once, when the view is created. A null label leaves the text empty.
        binding.textModuleName.text = findNavController().currentDestination?.label
        return binding.root
    }
}
