/*
 * Supplies the pages of a ViewPager2 that hosts the quote's tabs. FragmentStateAdapter creates
 * each tab fragment on demand, and a new instance is built every time a page is created.
 */
package com.zennevan.features.devis.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zennevan.features.devis.ui.DevisNouveauTabCaracteristiquesFragment
import com.zennevan.features.devis.ui.DevisNouveauTabClientFragment
import com.zennevan.features.devis.ui.DevisNouveauTabDevisFragment

/** Les trois onglets du devis, dans l'ordre de leurs titres : Devis, Client, Caractéristiques. */
class DevisTabsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    /**
     * The count is 3, so only position 2 reaches the else branch.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0    -> DevisNouveauTabDevisFragment()
        1    -> DevisNouveauTabClientFragment()
        else -> DevisNouveauTabCaracteristiquesFragment()
    }
}
