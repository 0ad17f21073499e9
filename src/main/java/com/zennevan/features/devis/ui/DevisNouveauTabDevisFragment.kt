/*
 * Hosts the quote tab's two child panes, a content pane and a totals pane, in the layout's two
 * containers. It shares an activity-scoped DevisViewModel with them. On first creation it adds
 * both children, then asks the view model to start a new quote if none is loaded yet.
 */
package com.zennevan.features.devis.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zennevan.databinding.FragmentDevisNouveauTabDevisBinding

/**
 * Onglet Devis du formulaire.
 * Zone 2 : DevisNouveauTabDevisContentFragment
 * Zone 3 : DevisNouveauTabDevisTotauxFragment (totaux par étage/pièce)
 */
class DevisNouveauTabDevisFragment : Fragment() {

    private var _binding: FragmentDevisNouveauTabDevisBinding? = null
    /**
     * Non-null accessor; valid only between onCreateView and onDestroyView, while _binding is set.
     */
    private val binding get() = _binding!!
    private lateinit var vm: DevisViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDevisNouveauTabDevisBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so sibling fragments that ask the activity for DevisViewModel
        // get this same instance.
        vm = ViewModelProvider(requireActivity()).get(DevisViewModel::class.java)

        // Only on first creation: after a configuration change the child fragment manager restores
        // both children with their state, and replacing them here would discard that state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    binding.containerDevisContent.id,
                    DevisNouveauTabDevisContentFragment(),
                    "content",
                )
                .replace(
                    binding.containerDevisTotaux.id,
                    DevisNouveauTabDevisTotauxFragment(),
                    "totaux",
                )
                .commit()
        }

        // Créer un nouveau devis vide si on n'en a pas déjà
        if (vm.devis == null) {
            vm.startNewDevis()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy alive while it sits
        // in the back stack.
        _binding = null
    }
}
