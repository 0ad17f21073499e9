package com.zennevan.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every layout is inflated through its binding class, which looks its views up by the ids of the
 * checked-in R.java and casts them to its field types: a missing view, a view of another class or
 * an id that aapt2 numbered differently makes bind() throw.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingsTest {

    // An activity's inflater under the app theme: activity_main's nav host needs a FragmentActivity
    private val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).create().get().layoutInflater

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        val bindings = listOf(
            ActivityLoginBinding::class.java, ActivityMainBinding::class.java,
            BottomSheetDevisErpDetailBinding::class.java,
            BottomSheetPlanningDetailBinding::class.java,
            BottomSheetSwimlanesFilterBinding::class.java,
            DialogConfirmerReceptionPhysiqueBinding::class.java,
            FragmentClientBottomSheetBinding::class.java, FragmentCreateDevisBinding::class.java,
            FragmentCreateHotelBinding::class.java, FragmentDevisErpListeBinding::class.java,
            FragmentDevisListeBinding::class.java, FragmentDevisListeItemLigneBinding::class.java,
            FragmentDevisNouveauBinding::class.java,
            FragmentDevisNouveauTabCaracteristiquesBinding::class.java,
            FragmentDevisNouveauTabClientBinding::class.java,
            FragmentDevisNouveauTabDevisBinding::class.java,
            FragmentDevisNouveauTabDevisContentBinding::class.java,
            FragmentDevisNouveauTabDevisContentLineBinding::class.java,
            FragmentDevisNouveauTabDevisContentLinesBinding::class.java,
            FragmentDevisNouveauTabDevisContentTitleBinding::class.java,
            FragmentDevisNouveauTabDevisTotauxBinding::class.java,
            FragmentDevisPoubelleBinding::class.java,
            FragmentDevisPoubelleItemLigneBinding::class.java,
            FragmentFormulaireInterventionBinding::class.java, FragmentHomeBinding::class.java,
            FragmentJarvisBinding::class.java, FragmentModificationBinding::class.java,
            FragmentPlaceholderBinding::class.java, ItemClientBinding::class.java,
            ItemCritHeaderBinding::class.java, ItemCritPredefRadioBinding::class.java,
            ItemCritPredefRadioManyBinding::class.java, ItemCritTextBinding::class.java,
            ItemDevisErpBinding::class.java, ItemMessageJarvisBinding::class.java,
            ItemMessageUserBinding::class.java, ItemPrestaLigneBinding::class.java,
            ItemSwimlaneCheckBinding::class.java, JarvisWidgetCanvasBinding::class.java,
            JarvisWidgetSlidersBinding::class.java, OverlayLoadingBinding::class.java,
            TabTitleBinding::class.java,
        )
        val failures = bindings.mapNotNull { binding ->
            runCatching { binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) }
                .exceptionOrNull()
                ?.let { "${binding.simpleName}: ${(it as? InvocationTargetException)?.targetException ?: it}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun viewsTheCodeOnlyShowsStartHidden() {
        val planning = BottomSheetPlanningDetailBinding.inflate(inflater)
        val erp = BottomSheetDevisErpDetailBinding.inflate(inflater)
        val caracteristiques = FragmentDevisNouveauTabCaracteristiquesBinding.inflate(inflater)
        val hidden = listOf(
            // gérant only (PlanningDetailBottomSheet, DevisErpDetailBottomSheet)
            planning.btnModifier, planning.separateurAnnuler, planning.btnAnnulerCreneauSheet,
            erp.btnValidationProvisoire, erp.btnConfirmerReceptionPhysique,
            // shown for some slots or quotes only
            planning.btnCreerDevis, planning.btnOuvrirDevis,
            erp.layoutAvertissementExpiration, erp.layoutAccepteProvisoire,
            FragmentCreateHotelBinding.inflate(inflater).tilInfos,
            caracteristiques.tvCriteresError, caracteristiques.btnRetryCriteres,
            caracteristiques.blockVoirieDetails,
            // the loading overlay that the planning forms include
            FragmentCreateDevisBinding.inflate(inflater).loadingOverlay,
        )
        for (view in hidden) assertEquals(view.toString(), View.GONE, view.visibility)
        // LoginActivity never sets the radios: the layout's choice is PRODUCTION, the stored default
        assertTrue(ActivityLoginBinding.inflate(inflater).radioProd.isChecked)
    }
}
