/*
 * Holds typed references to the views of the fragment_devis_nouveau_tab_client layout, whose root
 * is a ScrollView. inflate builds the view tree from that layout resource, optionally adds it to a
 * parent, then hands it to bind. bind looks up each of the 35 required child views by id in a
 * fixed order, and calls the private constructor only when every one is found; the constructor
 * stores them in final fields. A caller therefore gets either a fully populated binding or a
 * NullPointerException naming the first id that was not found. Instances hold no other state, and
 * getRoot returns the same view that was passed to bind.
 */
package com.zennevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.zennevan.R;

public final class FragmentDevisNouveauTabClientBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It is the view passed to bind, cast
   * to ScrollView there, so a layout whose root is another view type fails in bind with a
   * ClassCastException rather than later.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The two copy controls are typed as LinearLayout rather than as buttons, so click listeners are
   * set on the layout objects themselves by whatever code uses this binding.
   */
  @NonNull
  public final LinearLayout btnCopyChantierToClient;

  @NonNull
  public final LinearLayout btnCopyClientToChantier;

  /**
   * The binding only exposes these four LinearLayout containers and never changes them; showing or
   * hiding one for the chosen radio option is left to the caller.
   */
  @NonNull
  public final LinearLayout containerCiviliteAutre;

  @NonNull
  public final LinearLayout containerParticulier;

  @NonNull
  public final LinearLayout containerProfessionnel;

  @NonNull
  public final LinearLayout containerSuccession;

  /**
   * Twenty TextInputEditText fields follow in alphabetical order of their names, the same order in
   * which bind looks them up and the constructor receives them, so adding a field means keeping
   * all three lists aligned.
   */
  @NonNull
  public final TextInputEditText editAdresseChantier;

  @NonNull
  public final TextInputEditText editAdresseClient;

  @NonNull
  public final TextInputEditText editAdresseComplChantier;

  @NonNull
  public final TextInputEditText editAdresseComplClient;

  @NonNull
  public final TextInputEditText editCiviliteAutre;

  @NonNull
  public final TextInputEditText editCpChantier;

  @NonNull
  public final TextInputEditText editCpClient;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final TextInputEditText editEntrepriseNom;

  @NonNull
  public final TextInputEditText editEntrepriseSiret;

  @NonNull
  public final TextInputEditText editNom;

  @NonNull
  public final TextInputEditText editNotaireCabinet;

  @NonNull
  public final TextInputEditText editNotaireNom;

  @NonNull
  public final TextInputEditText editPrenom;

  @NonNull
  public final TextInputEditText editProEmail;

  @NonNull
  public final TextInputEditText editProTelephone;

  @NonNull
  public final TextInputEditText editSuccessionFamille;

  @NonNull
  public final TextInputEditText editTelephone;

  @NonNull
  public final TextInputEditText editVilleChantier;

  @NonNull
  public final TextInputEditText editVilleClient;

  /**
   * Each radio button is kept alongside its group, so a caller can call setChecked or isChecked on
   * one option directly instead of working through the group's checked id.
   */
  @NonNull
  public final RadioButton rbCivAutre;

  @NonNull
  public final RadioButton rbCivM;

  @NonNull
  public final RadioButton rbCivMetMme;

  @NonNull
  public final RadioButton rbCivMme;

  @NonNull
  public final RadioButton rbTypeParticulier;

  @NonNull
  public final RadioButton rbTypeProfessionnel;

  @NonNull
  public final RadioButton rbTypeSuccession;

  /**
   * The two groups come last in lookup order, after all their buttons, so a missing group is
   * reported only once every earlier id has been found.
   */
  @NonNull
  public final RadioGroup rgCivilite;

  @NonNull
  public final RadioGroup rgTypeClient;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The arguments are positional and many share a type, so their order must match the
   * call in bind: swapping two TextInputEditText or RadioButton parameters would still compile but
   * would wire a field to the wrong view.
   */
  private FragmentDevisNouveauTabClientBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnCopyChantierToClient,
      @NonNull LinearLayout btnCopyClientToChantier, @NonNull LinearLayout containerCiviliteAutre,
      @NonNull LinearLayout containerParticulier, @NonNull LinearLayout containerProfessionnel,
      @NonNull LinearLayout containerSuccession,
      @NonNull TextInputEditText editAdresseChantier, @NonNull TextInputEditText editAdresseClient,
      @NonNull TextInputEditText editAdresseComplChantier,
      @NonNull TextInputEditText editAdresseComplClient,
      @NonNull TextInputEditText editCiviliteAutre, @NonNull TextInputEditText editCpChantier,
      @NonNull TextInputEditText editCpClient, @NonNull TextInputEditText editEmail,
      @NonNull TextInputEditText editEntrepriseNom, @NonNull TextInputEditText editEntrepriseSiret,
      @NonNull TextInputEditText editNom, @NonNull TextInputEditText editNotaireCabinet,
      @NonNull TextInputEditText editNotaireNom, @NonNull TextInputEditText editPrenom,
      @NonNull TextInputEditText editProEmail, @NonNull TextInputEditText editProTelephone,
      @NonNull TextInputEditText editSuccessionFamille, @NonNull TextInputEditText editTelephone,
      @NonNull TextInputEditText editVilleChantier, @NonNull TextInputEditText editVilleClient,
      @NonNull RadioButton rbCivAutre, @NonNull RadioButton rbCivM, @NonNull RadioButton rbCivMetMme,
      @NonNull RadioButton rbCivMme, @NonNull RadioButton rbTypeParticulier,
      @NonNull RadioButton rbTypeProfessionnel, @NonNull RadioButton rbTypeSuccession,
      @NonNull RadioGroup rgCivilite, @NonNull RadioGroup rgTypeClient) {
    this.rootView = rootView;
    this.btnCopyChantierToClient = btnCopyChantierToClient;
    this.btnCopyClientToChantier = btnCopyClientToChantier;
    this.containerCiviliteAutre = containerCiviliteAutre;
    this.containerParticulier = containerParticulier;
    this.containerProfessionnel = containerProfessionnel;
    this.containerSuccession = containerSuccession;
    this.editAdresseChantier = editAdresseChantier;
    this.editAdresseClient = editAdresseClient;
    this.editAdresseComplChantier = editAdresseComplChantier;
    this.editAdresseComplClient = editAdresseComplClient;
    this.editCiviliteAutre = editCiviliteAutre;
    this.editCpChantier = editCpChantier;
    this.editCpClient = editCpClient;
    this.editEmail = editEmail;
    this.editEntrepriseNom = editEntrepriseNom;
    this.editEntrepriseSiret = editEntrepriseSiret;
    this.editNom = editNom;
    this.editNotaireCabinet = editNotaireCabinet;
    this.editNotaireNom = editNotaireNom;
    this.editPrenom = editPrenom;
    this.editProEmail = editProEmail;
    this.editProTelephone = editProTelephone;
    this.editSuccessionFamille = editSuccessionFamille;
    this.editTelephone = editTelephone;
    this.editVilleChantier = editVilleChantier;
    this.editVilleClient = editVilleClient;
    this.rbCivAutre = rbCivAutre;
    this.rbCivM = rbCivM;
    this.rbCivMetMme = rbCivMetMme;
    this.rbCivMme = rbCivMme;
    this.rbTypeParticulier = rbTypeParticulier;
    this.rbTypeProfessionnel = rbTypeProfessionnel;
    this.rbTypeSuccession = rbTypeSuccession;
    this.rgCivilite = rgCivilite;
    this.rgTypeClient = rgTypeClient;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scroll methods without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no LayoutParams from a parent and is not attached;
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentDevisNouveauTabClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentDevisNouveauTabClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. A non-null parent still supplies
    // matching LayoutParams for the root, and because attaching is done separately below, inflate
    // returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_devis_nouveau_tab_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required id is missing, bind throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one built by inflate. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the descendants of rootView, and a null result
   * counts as a missing view.
   */
  @NonNull
  public static FragmentDevisNouveauTabClientBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id kept for the error message.
    int id;
    // The labeled block gives every failed lookup a single exit path. Locals declared inside it go
    // out of scope below it, so only id reaches the error code.
    missingId: {
      // Each step stores its id in the shared variable before the lookup, so when a lookup returns
      // null, the break leaves id holding exactly the id that failed.
      id = R.id.btnCopyChantierToClient;
      LinearLayout btnCopyChantierToClient = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyChantierToClient == null) {
        break missingId;
      }

      id = R.id.btnCopyClientToChantier;
      LinearLayout btnCopyClientToChantier = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyClientToChantier == null) {
        break missingId;
      }

      id = R.id.containerCiviliteAutre;
      LinearLayout containerCiviliteAutre = ViewBindings.findChildViewById(rootView, id);
      if (containerCiviliteAutre == null) {
        break missingId;
      }

      id = R.id.containerParticulier;
      LinearLayout containerParticulier = ViewBindings.findChildViewById(rootView, id);
      if (containerParticulier == null) {
        break missingId;
      }

      id = R.id.containerProfessionnel;
      LinearLayout containerProfessionnel = ViewBindings.findChildViewById(rootView, id);
      if (containerProfessionnel == null) {
        break missingId;
      }

      id = R.id.containerSuccession;
      LinearLayout containerSuccession = ViewBindings.findChildViewById(rootView, id);
      if (containerSuccession == null) {
        break missingId;
      }

      id = R.id.editAdresseChantier;
      TextInputEditText editAdresseChantier = ViewBindings.findChildViewById(rootView, id);
      if (editAdresseChantier == null) {
        break missingId;
      }

      id = R.id.editAdresseClient;
      TextInputEditText editAdresseClient = ViewBindings.findChildViewById(rootView, id);
      if (editAdresseClient == null) {
        break missingId;
      }

      id = R.id.editAdresseComplChantier;
      TextInputEditText editAdresseComplChantier = ViewBindings.findChildViewById(rootView, id);
      if (editAdresseComplChantier == null) {
        break missingId;
      }

      id = R.id.editAdresseComplClient;
      TextInputEditText editAdresseComplClient = ViewBindings.findChildViewById(rootView, id);
      if (editAdresseComplClient == null) {
        break missingId;
      }

      id = R.id.editCiviliteAutre;
      TextInputEditText editCiviliteAutre = ViewBindings.findChildViewById(rootView, id);
      if (editCiviliteAutre == null) {
        break missingId;
      }

      id = R.id.editCpChantier;
      TextInputEditText editCpChantier = ViewBindings.findChildViewById(rootView, id);
      if (editCpChantier == null) {
        break missingId;
      }

      id = R.id.editCpClient;
      TextInputEditText editCpClient = ViewBindings.findChildViewById(rootView, id);
      if (editCpClient == null) {
        break missingId;
      }

      id = R.id.editEmail;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editEntrepriseNom;
      TextInputEditText editEntrepriseNom = ViewBindings.findChildViewById(rootView, id);
      if (editEntrepriseNom == null) {
        break missingId;
      }

      id = R.id.editEntrepriseSiret;
      TextInputEditText editEntrepriseSiret = ViewBindings.findChildViewById(rootView, id);
      if (editEntrepriseSiret == null) {
        break missingId;
      }

      id = R.id.editNom;
      TextInputEditText editNom = ViewBindings.findChildViewById(rootView, id);
      if (editNom == null) {
        break missingId;
      }

      id = R.id.editNotaireCabinet;
      TextInputEditText editNotaireCabinet = ViewBindings.findChildViewById(rootView, id);
      if (editNotaireCabinet == null) {
        break missingId;
      }

      id = R.id.editNotaireNom;
      TextInputEditText editNotaireNom = ViewBindings.findChildViewById(rootView, id);
      if (editNotaireNom == null) {
        break missingId;
      }

      id = R.id.editPrenom;
      TextInputEditText editPrenom = ViewBindings.findChildViewById(rootView, id);
      if (editPrenom == null) {
        break missingId;
      }

      id = R.id.editProEmail;
      TextInputEditText editProEmail = ViewBindings.findChildViewById(rootView, id);
      if (editProEmail == null) {
        break missingId;
      }

      id = R.id.editProTelephone;
      TextInputEditText editProTelephone = ViewBindings.findChildViewById(rootView, id);
      if (editProTelephone == null) {
        break missingId;
      }

      id = R.id.editSuccessionFamille;
      TextInputEditText editSuccessionFamille = ViewBindings.findChildViewById(rootView, id);
      if (editSuccessionFamille == null) {
        break missingId;
      }

      id = R.id.editTelephone;
      TextInputEditText editTelephone = ViewBindings.findChildViewById(rootView, id);
      if (editTelephone == null) {
        break missingId;
      }

      id = R.id.editVilleChantier;
      TextInputEditText editVilleChantier = ViewBindings.findChildViewById(rootView, id);
      if (editVilleChantier == null) {
        break missingId;
      }

      id = R.id.editVilleClient;
      TextInputEditText editVilleClient = ViewBindings.findChildViewById(rootView, id);
      if (editVilleClient == null) {
        break missingId;
      }

      id = R.id.rbCivAutre;
      RadioButton rbCivAutre = ViewBindings.findChildViewById(rootView, id);
      if (rbCivAutre == null) {
        break missingId;
      }

      id = R.id.rbCivM;
      RadioButton rbCivM = ViewBindings.findChildViewById(rootView, id);
      if (rbCivM == null) {
        break missingId;
      }

      id = R.id.rbCivMetMme;
      RadioButton rbCivMetMme = ViewBindings.findChildViewById(rootView, id);
      if (rbCivMetMme == null) {
        break missingId;
      }

      id = R.id.rbCivMme;
      RadioButton rbCivMme = ViewBindings.findChildViewById(rootView, id);
      if (rbCivMme == null) {
        break missingId;
      }

      id = R.id.rbTypeParticulier;
      RadioButton rbTypeParticulier = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeParticulier == null) {
        break missingId;
      }

      id = R.id.rbTypeProfessionnel;
      RadioButton rbTypeProfessionnel = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeProfessionnel == null) {
        break missingId;
      }

      id = R.id.rbTypeSuccession;
      RadioButton rbTypeSuccession = ViewBindings.findChildViewById(rootView, id);
      if (rbTypeSuccession == null) {
        break missingId;
      }

      id = R.id.rgCivilite;
      RadioGroup rgCivilite = ViewBindings.findChildViewById(rootView, id);
      if (rgCivilite == null) {
        break missingId;
      }

      id = R.id.rgTypeClient;
      RadioGroup rgTypeClient = ViewBindings.findChildViewById(rootView, id);
      if (rgTypeClient == null) {
        break missingId;
      }

      // Reached only when all 35 lookups have succeeded. The cast requires the root to be a
      // ScrollView, matching the type of the rootView field.
      return new FragmentDevisNouveauTabClientBinding((ScrollView) rootView,
          btnCopyChantierToClient, btnCopyClientToChantier, containerCiviliteAutre,
          containerParticulier, containerProfessionnel, containerSuccession, editAdresseChantier,
          editAdresseClient, editAdresseComplChantier, editAdresseComplClient, editCiviliteAutre,
          editCpChantier, editCpClient, editEmail, editEntrepriseNom, editEntrepriseSiret, editNom,
          editNotaireCabinet, editNotaireNom, editPrenom, editProEmail, editProTelephone,
          editSuccessionFamille, editTelephone, editVilleChantier, editVilleClient, rbCivAutre,
          rbCivM, rbCivMetMme, rbCivMme, rbTypeParticulier, rbTypeProfessionnel, rbTypeSuccession,
          rgCivilite, rgTypeClient);
    }
    // Turns the numeric id into its full resource name for the message. For example, if editEmail
    // was the first view not found, id is R.id.editEmail and the message ends with a name of the
    // form package:id/editEmail.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind's @NonNull return holds on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
