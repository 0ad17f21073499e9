/*
 * Shows the home screen, where each of four cards opens its own destination through the fragment's
 * NavController. The layout is inflated in onCreateView and the click listeners are attached in
 * onViewCreated, once the view exists.
 */
package com.zennevan.features.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.card.MaterialCardView
import com.zennevan.R

class HomeFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each card must exist in fragment_home; otherwise the lookup returns null and the call on
        // it throws when the view is created.
        view.findViewById<MaterialCardView>(R.id.cardPlanning).setOnClickListener {
            // findNavController only works while this fragment is hosted by a NavHostFragment, and
            // each id must be reachable from the current destination.
            findNavController().navigate(R.id.nav_planning)
        }
        view.findViewById<MaterialCardView>(R.id.cardDevisNouveau).setOnClickListener {
            findNavController().navigate(R.id.nav_devis_nouveau)
        }
        view.findViewById<MaterialCardView>(R.id.cardDevisListe).setOnClickListener {
            findNavController().navigate(R.id.nav_devis_liste)
        }
        view.findViewById<MaterialCardView>(R.id.cardDevisPoubelle).setOnClickListener {
            findNavController().navigate(R.id.nav_devis_poubelle)
        }
    }
}
