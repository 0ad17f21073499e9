package com.zennevan;

public final class R {

  private R() {}

  public static final class attr {

    /** Height of all day events */
    public static int allDayEventHeight=0x7f030031;

    /** Gap between two columns */
    public static int columnGap=0x7f030145;

    /** Background color of days */
    public static int dayBackgroundColor=0x7f030197;

    /** Length in which the day name displays in header */
    public static int dayNameLength=0x7f030199;

    /** Corner radius of events */
    public static int eventCornerRadius=0x7f0301ea;

    /** Vertical margin between events */
    public static int eventMarginVertical=0x7f0301eb;

    /** Padding used in the events */
    public static int eventPadding=0x7f0301ec;

    /** Color of events text */
    public static int eventTextColor=0x7f0301ed;

    /** Size of events text */
    public static int eventTextSize=0x7f0301ee;

    /** The day of the week displayed first day of each week. */
    public static int firstDayOfWeek=0x7f030224;

    /** Background color of future days */
    public static int futureBackgroundColor=0x7f03025b;

    /** Background color of future weekend days */
    public static int futureWeekendBackgroundColor=0x7f03025c;

    /** Background color of header column label */
    public static int headerColumnBackground=0x7f030263;

    /** Padding of header column label */
    public static int headerColumnPadding=0x7f030264;

    /** Text color of header column label */
    public static int headerColumnTextColor=0x7f030265;

    /** Background color of header row */
    public static int headerRowBackgroundColor=0x7f030268;

    /** Padding of header row */
    public static int headerRowPadding=0x7f030269;

    /** If true horizontal fling is enabled */
    public static int horizontalFlingEnabled=0x7f03027b;

    /** Default height of an hour */
    public static int hourHeight=0x7f030281;

    /** Color of the hour separator */
    public static int hourSeparatorColor=0x7f030282;

    /** Height of line separator in every hour block */
    public static int hourSeparatorHeight=0x7f030283;

    /** Maximum hour height */
    public static int maxHourHeight=0x7f03037e;

    /** Minimum hour height */
    public static int minHourHeight=0x7f03038d;

    /** Default number of visible days */
    public static int noOfVisibleDays=0x7f0303d6;

    /** Color of the line indicating the current time */
    public static int nowLineColor=0x7f0303d7;

    /** Thickness of the line indicating the current time */
    public static int nowLineThickness=0x7f0303d8;

    /** Gap between overlapping events */
    public static int overlappingEventGap=0x7f0303e6;

    /** Background color of only past days */
    public static int pastBackgroundColor=0x7f0303f9;

    /** Background color of only past weekend days */
    public static int pastWeekendBackgroundColor=0x7f0303fa;

    /** Scroll animation duration */
    public static int scrollDuration=0x7f03043c;

    /** If true, apply distinct background color for past, today and future */
    public static int showDistinctPastFutureColor=0x7f030465;

    /** If true, apply distinct background color for weekends */
    public static int showDistinctWeekendColor=0x7f030466;

    /** Whether to show the first day of the week first */
    public static int showFirstDayOfWeekFirst=0x7f030468;

    /** Whether to show a line indicating the current time */
    public static int showNowLine=0x7f03046b;

    /** Text size of heading text elements */
    public static int textSize=0x7f03052a;

    /** Background color of today */
    public static int todayBackgroundColor=0x7f03055e;

    /** Header text color of today */
    public static int todayHeaderTextColor=0x7f03055f;

    /** If true vertical fling is enabled */
    public static int verticalFlingEnabled=0x7f030595;

    /** Horizontal scrolling speed */
    public static int xScrollingSpeed=0x7f0305b6;

    private attr() {}
  }

  public static final class color {

    public static int accent_planning=0x7f05001b;

    public static int black=0x7f050022;

    /** Couleurs des puces */
    public static int chip_devis=0x7f050031;

    public static int chip_hotel=0x7f050032;

    public static int chip_intervention=0x7f050033;

    public static int devisHeaderBg=0x7f050065;

    public static int devis_avert_expiration_bg=0x7f050066;

    public static int devis_provisoire_bg=0x7f050067;

    /** Couleurs des statuts des devis */
    public static int devis_statut_accepte_provisoire=0x7f050068;

    public static int devis_statut_en_attente=0x7f050069;

    public static int devis_statut_valide=0x7f05006a;

    public static int error_color=0x7f05006f;

    public static int ic_launcher_background=0x7f050076;

    public static int link_color=0x7f050077;

    public static int purple_200=0x7f0503bb;

    public static int purple_500=0x7f0503bc;

    public static int purple_700=0x7f0503bd;

    public static int teal_200=0x7f0503ca;

    public static int teal_700=0x7f0503cb;

    public static int white=0x7f0503ce;

    private color() {}
  }

  public static final class dimen {

    public static int create_devis_panel_max=0x7f06005d;

    public static int create_devis_panel_min=0x7f06005e;

    public static int devis_lines_header_height=0x7f060092;

    public static int devis_row_min_height=0x7f060093;

    private dimen() {}
  }

  public static final class drawable {

    public static int bg_bottom_btn=0x7f070079;

    public static int bg_bottom_sheet_handle=0x7f07007a;

    public static int bg_bubble_jarvis=0x7f07007b;

    public static int bg_bubble_user=0x7f07007c;

    public static int bg_canvas_btn=0x7f07007d;

    public static int bg_copy_btn=0x7f07007e;

    public static int bg_editable_cell=0x7f07007f;

    public static int bg_editable_cell_number=0x7f070080;

    public static int bg_input_jarvis=0x7f070081;

    public static int bg_loading_card=0x7f070082;

    public static int bg_pastille_statut=0x7f070083;

    public static int bg_rounded_surface=0x7f070084;

    public static int bg_stepper_field=0x7f070085;

    public static int ic_arrow_back=0x7f0700a8;

    public static int ic_arrow_forward=0x7f0700aa;

    public static int ic_arrow_left=0x7f0700ab;

    public static int ic_arrow_right=0x7f0700ac;

    public static int ic_call_tracking_invisible=0x7f0700b3;

    public static int ic_delete=0x7f0700b6;

    public static int ic_devis_erp=0x7f0700b7;

    public static int ic_devis_liste=0x7f0700b8;

    public static int ic_devis_nouveau=0x7f0700b9;

    public static int ic_devis_poubelle=0x7f0700ba;

    public static int ic_edit=0x7f0700bb;

    public static int ic_jarvis=0x7f0700be;

    public static int ic_keyboard=0x7f0700bf;

    public static int ic_logout=0x7f0700c1;

    public static int ic_mic=0x7f0700c5;

    public static int ic_mic_active=0x7f0700c6;

    public static int ic_planning=0x7f0700cc;

    public static int ic_rapport=0x7f0700cd;

    public static int ic_restore=0x7f0700ce;

    public static int ic_send=0x7f0700d0;

    public static int ic_stop=0x7f0700d1;

    private drawable() {}
  }

  public static final class id {

    public static int action_call_tracking=0x7f08003a;

    public static int action_connection_status=0x7f08003b;

    public static int action_logout=0x7f080040;

    public static int actvCivilite=0x7f080049;

    public static int actvPlanning=0x7f08004a;

    public static int actvPlanningI=0x7f08004b;

    public static int actvTypeClient=0x7f08004c;

    public static int appBarLayoutDevis=0x7f08005b;

    public static int blockVoirieDetails=0x7f08006b;

    public static int bottomBar=0x7f08006e;

    public static int brushSizeSeekBar=0x7f080073;

    public static int btFilterSwimlanes=0x7f080074;

    public static int btNextDate=0x7f080075;

    public static int btPrevDate=0x7f080076;

    public static int btShowFilters=0x7f080077;

    public static int btnActionPrincipale=0x7f080078;

    public static int btnAddPresta=0x7f080079;

    public static int btnAnalyze=0x7f08007a;

    public static int btnAnnulerCreneau=0x7f08007b;

    public static int btnAnnulerCreneauSheet=0x7f08007c;

    public static int btnChoisirClient=0x7f08007d;

    public static int btnClear=0x7f08007e;

    public static int btnConfirmerReceptionPhysique=0x7f08007f;

    public static int btnCopyChantierToClient=0x7f080080;

    public static int btnCopyClientToChantier=0x7f080081;

    public static int btnCoutM3Minus=0x7f080082;

    public static int btnCoutM3Plus=0x7f080083;

    public static int btnCreerDevis=0x7f080084;

    public static int btnDateDebut=0x7f080085;

    public static int btnDateFin=0x7f080086;

    public static int btnDeleteForever=0x7f080087;

    public static int btnDeletePresta=0x7f080088;

    public static int btnEnregistrer=0x7f080089;

    public static int btnEnvoyer=0x7f08008a;

    public static int btnExpand=0x7f08008b;

    public static int btnFermer=0x7f08008c;

    public static int btnFermerFormulaire=0x7f08008d;

    public static int btnGenererTestData=0x7f08008e;

    public static int btnKeyboard=0x7f08008f;

    public static int btnMic=0x7f080090;

    public static int btnModifier=0x7f080091;

    public static int btnNbLumMinus=0x7f080092;

    public static int btnNbLumPlus=0x7f080093;

    public static int btnOuvrirDevis=0x7f080094;

    public static int btnReessayer=0x7f080095;

    public static int btnRestore=0x7f080096;

    public static int btnRetryCriteres=0x7f080097;

    public static int btnSauvegarder=0x7f080098;

    public static int btnSend=0x7f080099;

    public static int btnSupprimer=0x7f08009a;

    public static int btnSupprimerTestData=0x7f08009b;

    public static int btnSwimlaneAppliquer=0x7f08009c;

    public static int btnSwimlaneDefaut=0x7f08009d;

    public static int btnSwimlaneTout=0x7f08009e;

    public static int btnTarifLumMinus=0x7f08009f;

    public static int btnTarifLumPlus=0x7f0800a0;

    public static int btnToggleInfos=0x7f0800a1;

    public static int btnValidationProvisoire=0x7f0800a2;

    public static int btnViderCorbeille=0x7f0800a3;

    public static int buttonLogin=0x7f0800a4;

    public static int buttonOffline=0x7f0800a5;

    public static int buttonsContainer=0x7f0800a7;

    public static int canvasControls=0x7f0800aa;

    public static int canvasView=0x7f0800ab;

    public static int cardBadgeType=0x7f0800ac;

    public static int cardChangementSemaine=0x7f0800ad;

    public static int cardDevisLie=0x7f0800ae;

    public static int cardDevisListe=0x7f0800af;

    public static int cardDevisNouveau=0x7f0800b0;

    public static int cardDevisPoubelle=0x7f0800b1;

    public static int cardHorairesInfo=0x7f0800b2;

    public static int cardPlanning=0x7f0800b3;

    public static int cardRecap=0x7f0800b4;

    public static int cardRecapMultiJours=0x7f0800b5;

    public static int checkVoirie=0x7f0800be;

    public static int checkboxDevisSigne=0x7f0800c0;

    public static int checkboxSwimlane=0x7f0800c1;

    public static int chip1Jour=0x7f0800c3;

    public static int chip3Jours=0x7f0800c4;

    public static int chip7Jours=0x7f0800c5;

    public static int chipDevis=0x7f0800c6;

    public static int chipGroupDays=0x7f0800c7;

    public static int chipGroupFiltre=0x7f0800c8;

    public static int chipGroupType=0x7f0800c9;

    public static int chipHotel=0x7f0800ca;

    public static int chipInter=0x7f0800cb;

    public static int chipTous=0x7f0800cc;

    public static int chipType=0x7f0800cd;

    public static int chipValidesSeulement=0x7f0800ce;

    public static int colorPalette=0x7f0800d7;

    public static int containerCiviliteAutre=0x7f0800dc;

    public static int containerDevisContent=0x7f0800dd;

    public static int containerDevisContentListe=0x7f0800de;

    public static int containerDevisTotaux=0x7f0800df;

    public static int containerParticulier=0x7f0800e0;

    public static int containerProfessionnel=0x7f0800e1;

    public static int containerSuccession=0x7f0800e2;

    public static int createDevisContainer=0x7f0800eb;

    public static int dragHandle=0x7f080109;

    public static int drawerLayout=0x7f08010e;

    public static int editAdresseChantier=0x7f080115;

    public static int editAdresseClient=0x7f080116;

    public static int editAdresseComplChantier=0x7f080117;

    public static int editAdresseComplClient=0x7f080118;

    public static int editCiviliteAutre=0x7f080119;

    public static int editCoutM3=0x7f08011a;

    public static int editCpChantier=0x7f08011b;

    public static int editCpClient=0x7f08011c;

    public static int editDesignation=0x7f08011d;

    public static int editEmail=0x7f08011e;

    public static int editEntrepriseNom=0x7f08011f;

    public static int editEntrepriseSiret=0x7f080120;

    public static int editEtage=0x7f080121;

    public static int editLibelle=0x7f080122;

    public static int editLogin=0x7f080123;

    public static int editMateriel=0x7f080124;

    public static int editMessage=0x7f080125;

    public static int editNbLuminaires=0x7f080126;

    public static int editNom=0x7f080127;

    public static int editNotaireCabinet=0x7f080128;

    public static int editNotaireNom=0x7f080129;

    public static int editPassword=0x7f08012a;

    public static int editPiece=0x7f08012b;

    public static int editPrenom=0x7f08012c;

    public static int editPrix=0x7f08012d;

    public static int editProEmail=0x7f08012e;

    public static int editProTelephone=0x7f08012f;

    public static int editRemarques=0x7f080130;

    public static int editRemarquesPerso=0x7f080131;

    public static int editRemise=0x7f080132;

    public static int editSuccessionFamille=0x7f080133;

    public static int editTarifLuminaire=0x7f080134;

    public static int editTelephone=0x7f080135;

    public static int editValeur=0x7f080136;

    public static int editValue=0x7f080137;

    public static int editVilleChantier=0x7f080138;

    public static int editVilleClient=0x7f080139;

    public static int editVoirieDetails=0x7f08013a;

    public static int editVolume=0x7f08013b;

    public static int etAdresse=0x7f080146;

    public static int etArrivee=0x7f080147;

    public static int etCodePostal=0x7f080148;

    public static int etComplement=0x7f080149;

    public static int etDebut=0x7f08014a;

    public static int etDebutHeure=0x7f08014b;

    public static int etDebutMinute=0x7f08014c;

    public static int etDepart=0x7f08014d;

    public static int etEmail=0x7f08014e;

    public static int etEntrepriseNom=0x7f08014f;

    public static int etFamille=0x7f080150;

    public static int etFin=0x7f080151;

    public static int etFinHeure=0x7f080152;

    public static int etFinMinute=0x7f080153;

    public static int etInformations=0x7f080154;

    public static int etInfos=0x7f080155;

    public static int etNom=0x7f080156;

    public static int etPrenom=0x7f080157;

    public static int etPrix=0x7f080158;

    public static int etSearch=0x7f080159;

    public static int etSiret=0x7f08015a;

    public static int etTelephone=0x7f08015b;

    public static int etVille=0x7f08015c;

    public static int fabNewDevis=0x7f080160;

    public static int fabVoice=0x7f080161;

    public static int filterPanel=0x7f080167;

    public static int group_devis_erp=0x7f080179;

    public static int group_jarvis=0x7f08017b;

    public static int idleView=0x7f080189;

    public static int inputOverlay=0x7f080192;

    public static int jarvisRoot=0x7f080197;

    public static int layoutAccepteProvisoire=0x7f08019c;

    public static int layoutAvertissementExpiration=0x7f08019d;

    public static int layoutCreneaux=0x7f08019e;

    public static int layoutCreneauxRecap=0x7f08019f;

    public static int layoutErreur=0x7f0801a0;

    public static int layoutInfosZone=0x7f0801a1;

    public static int layoutRightButtons=0x7f0801a2;

    public static int loadingOverlay=0x7f0801ac;

    public static int loginScroll=0x7f0801ae;

    public static int mainContent=0x7f0801b1;

    public static int navHostFragment=0x7f0801ec;

    public static int nav_create_hotel=0x7f0801ee;

    public static int nav_devis_erp=0x7f0801ef;

    public static int nav_devis_liste=0x7f0801f0;

    public static int nav_devis_nouveau=0x7f0801f1;

    public static int nav_devis_poubelle=0x7f0801f2;

    public static int nav_formulaire_intervention=0x7f0801f3;

    public static int nav_graph=0x7f0801f4;

    public static int nav_home=0x7f0801f5;

    public static int nav_jarvis=0x7f0801f7;

    public static int nav_modification=0x7f0801f8;

    public static int nav_planning=0x7f0801f9;

    public static int nav_rapport_chantier=0x7f0801fa;

    public static int navigationView=0x7f0801fb;

    public static int progressCriteres=0x7f080236;

    public static int progressEnregistrement=0x7f080237;

    public static int progressLoading=0x7f080238;

    public static int radioEnvironment=0x7f08023c;

    public static int radioPreprod=0x7f08023d;

    public static int radioProd=0x7f08023e;

    public static int rbCivAutre=0x7f080240;

    public static int rbCivM=0x7f080241;

    public static int rbCivMetMme=0x7f080242;

    public static int rbCivMme=0x7f080243;

    public static int rbTypeParticulier=0x7f080244;

    public static int rbTypeProfessionnel=0x7f080245;

    public static int rbTypeSuccession=0x7f080246;

    public static int recyclerCriteres=0x7f080248;

    public static int recyclerDevis=0x7f080249;

    public static int recyclerDevisListe=0x7f08024a;

    public static int recyclerDevisPoubelle=0x7f08024b;

    public static int recyclerLines=0x7f08024c;

    public static int recyclerPrestas=0x7f08024d;

    public static int recyclerSwimlanes=0x7f08024e;

    public static int recyclerTotaux=0x7f08024f;

    public static int responseOverlay=0x7f080251;

    public static int rgCivilite=0x7f080254;

    public static int rgTypeClient=0x7f080255;

    public static int rgValues=0x7f080256;

    public static int rowVolume=0x7f08025c;

    public static int rvClients=0x7f08025f;

    public static int searchView=0x7f08026a;

    public static int separateurAnnuler=0x7f080278;

    public static int slidersContainer=0x7f080283;

    public static int tabLayoutDevis=0x7f0802a3;

    public static int textMessageContent=0x7f0802b7;

    public static int textModuleName=0x7f0802b8;

    public static int textResponse=0x7f0802b9;

    public static int textTitle=0x7f0802bd;

    public static int textTyping=0x7f0802bf;

    public static int tilAdresse=0x7f0802c9;

    public static int tilArrivee=0x7f0802ca;

    public static int tilCivilite=0x7f0802cb;

    public static int tilCodePostal=0x7f0802cc;

    public static int tilDebut=0x7f0802cd;

    public static int tilDepart=0x7f0802ce;

    public static int tilEntrepriseNom=0x7f0802cf;

    public static int tilFamille=0x7f0802d0;

    public static int tilFin=0x7f0802d1;

    public static int tilInformations=0x7f0802d2;

    public static int tilInfos=0x7f0802d3;

    public static int tilNom=0x7f0802d4;

    public static int tilPlanning=0x7f0802d5;

    public static int tilPlanningI=0x7f0802d6;

    public static int tilPrix=0x7f0802d7;

    public static int tilSiret=0x7f0802d8;

    public static int tilTelephone=0x7f0802d9;

    public static int tilTypeClient=0x7f0802da;

    public static int tilVille=0x7f0802db;

    public static int toolbar=0x7f0802e1;

    public static int tvAdresse=0x7f0802f1;

    public static int tvAvertissementExpiration=0x7f0802f2;

    public static int tvBadgeType=0x7f0802f3;

    public static int tvChangementSemaine=0x7f0802f4;

    public static int tvClient=0x7f0802f5;

    public static int tvClientDetails=0x7f0802f6;

    public static int tvClientNom=0x7f0802f7;

    public static int tvCriteresError=0x7f0802f8;

    public static int tvDateDuJour=0x7f0802f9;

    public static int tvDetailCodePostal=0x7f0802fa;

    public static int tvDetailDateDevis=0x7f0802fb;

    public static int tvDetailNom=0x7f0802fc;

    public static int tvDetailStatut=0x7f0802fd;

    public static int tvDevisCodePostal=0x7f0802fe;

    public static int tvDevisNomClient=0x7f0802ff;

    public static int tvErreur=0x7f080300;

    public static int tvHeader=0x7f080301;

    public static int tvInfos=0x7f080302;

    public static int tvLabel=0x7f080303;

    public static int tvListeVide=0x7f080304;

    public static int tvLocaliteDate=0x7f080305;

    public static int tvMontantLumValue=0x7f080306;

    public static int tvMontantPrestasValue=0x7f080307;

    public static int tvNomClient=0x7f080308;

    public static int tvNumero=0x7f080309;

    public static int tvNumeroDevis=0x7f08030a;

    public static int tvPiecesManquantes=0x7f08030b;

    public static int tvRecapSousTitre=0x7f08030c;

    public static int tvRecapTitre=0x7f08030d;

    public static int tvRemiseTotaleValue=0x7f08030e;

    public static int tvStatutLabel=0x7f08030f;

    public static int tvSwimlaneLabel=0x7f080310;

    public static int tvTelephone=0x7f080311;

    public static int tvTotal=0x7f080312;

    public static int tvTotalDevisValue=0x7f080313;

    public static int tvTotalPrestation=0x7f080314;

    public static int tvValeur=0x7f080315;

    public static int tvValeurTotaleValue=0x7f080316;

    public static int tvVille=0x7f080317;

    public static int tvVolTotalValue=0x7f080318;

    public static int tvVolume=0x7f080319;

    public static int viewDetailPastille=0x7f080320;

    public static int viewDevisStatutPastille=0x7f080321;

    public static int viewPagerDevis=0x7f080322;

    public static int viewPastille=0x7f080323;

    public static int viewPastilleProvisoire=0x7f080324;

    public static int viewSwimlaneColor=0x7f080325;

    public static int weekView=0x7f08032f;

    public static int widgetContainer=0x7f080332;

    private id() {}
  }

  public static final class layout {

    public static int activity_login=0x7f0b001c;

    public static int activity_main=0x7f0b001d;

    public static int bottom_sheet_devis_erp_detail=0x7f0b001e;

    public static int bottom_sheet_planning_detail=0x7f0b001f;

    public static int bottom_sheet_swimlanes_filter=0x7f0b0020;

    public static int dialog_confirmer_reception_physique=0x7f0b0031;

    public static int fragment_client_bottom_sheet=0x7f0b0032;

    public static int fragment_create_devis=0x7f0b0033;

    public static int fragment_create_hotel=0x7f0b0034;

    public static int fragment_devis_erp_liste=0x7f0b0035;

    public static int fragment_devis_liste=0x7f0b0036;

    public static int fragment_devis_liste_item_ligne=0x7f0b0037;

    public static int fragment_devis_nouveau=0x7f0b0038;

    public static int fragment_devis_nouveau_tab_caracteristiques=0x7f0b0039;

    public static int fragment_devis_nouveau_tab_client=0x7f0b003a;

    public static int fragment_devis_nouveau_tab_devis=0x7f0b003b;

    public static int fragment_devis_nouveau_tab_devis_content=0x7f0b003c;

    public static int fragment_devis_nouveau_tab_devis_content_line=0x7f0b003d;

    public static int fragment_devis_nouveau_tab_devis_content_lines=0x7f0b003e;

    public static int fragment_devis_nouveau_tab_devis_content_title=0x7f0b003f;

    public static int fragment_devis_nouveau_tab_devis_totaux=0x7f0b0040;

    public static int fragment_devis_poubelle=0x7f0b0041;

    public static int fragment_devis_poubelle_item_ligne=0x7f0b0042;

    public static int fragment_formulaire_intervention=0x7f0b0043;

    public static int fragment_home=0x7f0b0044;

    public static int fragment_jarvis=0x7f0b0045;

    public static int fragment_modification=0x7f0b0046;

    public static int fragment_placeholder=0x7f0b0047;

    public static int fragment_planning=0x7f0b0048;

    public static int item_client=0x7f0b004b;

    public static int item_crit_header=0x7f0b004c;

    public static int item_crit_predef_radio=0x7f0b004d;

    public static int item_crit_predef_radio_many=0x7f0b004e;

    public static int item_crit_text=0x7f0b004f;

    public static int item_devis_erp=0x7f0b0050;

    public static int item_message_jarvis=0x7f0b0051;

    public static int item_message_user=0x7f0b0052;

    public static int item_presta_ligne=0x7f0b0053;

    public static int item_swimlane_check=0x7f0b0054;

    public static int jarvis_widget_canvas=0x7f0b0055;

    public static int jarvis_widget_sliders=0x7f0b0056;

    public static int overlay_loading=0x7f0b0092;

    public static int tab_title=0x7f0b0097;

    private layout() {}
  }

  public static final class menu {

    public static int nav_menu=0x7f0d0000;

    public static int toolbar_menu=0x7f0d0001;

    private menu() {}
  }

  public static final class mipmap {

    public static int ic_launcher=0x7f0e0000;

    public static int ic_launcher_foreground=0x7f0e0001;

    public static int ic_launcher_round=0x7f0e0002;

    private mipmap() {}
  }

  public static final class navigation {

    public static int nav_graph=0x7f0f0000;

    private navigation() {}
  }

  public static final class string {

    public static int app_name=0x7f12001c;

    public static int client_search_hint=0x7f12002e;

    public static int client_search_title=0x7f12002f;

    public static int com_google_firebase_crashlytics_mapping_file_id=0x7f120030;

    public static int com_google_firebase_crashlytics_version_control_info=0x7f120031;

    public static int connexion=0x7f120044;

    public static int create_devis_adresse=0x7f120045;

    public static int create_devis_civilite=0x7f120046;

    public static int create_devis_client_existant=0x7f120047;

    public static int create_devis_client_section=0x7f120048;

    public static int create_devis_code_postal=0x7f120049;

    public static int create_devis_complement=0x7f12004a;

    public static int create_devis_email=0x7f12004b;

    public static int create_devis_entreprise=0x7f12004c;

    public static int create_devis_error_planning=0x7f12004d;

    public static int create_devis_error_plannings_reseau=0x7f12004e;

    public static int create_devis_fab_desc=0x7f12004f;

    public static int create_devis_famille=0x7f120050;

    public static int create_devis_fermer=0x7f120051;

    public static int create_devis_heure=0x7f120052;

    public static int create_devis_informations=0x7f120053;

    public static int create_devis_label_debut=0x7f120054;

    public static int create_devis_label_fin=0x7f120055;

    public static int create_devis_minute=0x7f120056;

    public static int create_devis_nom=0x7f120057;

    public static int create_devis_pick_date=0x7f120058;

    public static int create_devis_planning_group=0x7f120059;

    public static int create_devis_prenom=0x7f12005a;

    public static int create_devis_reessayer=0x7f12005b;

    public static int create_devis_save=0x7f12005c;

    public static int create_devis_saving=0x7f12005d;

    public static int create_devis_siret=0x7f12005e;

    public static int create_devis_telephone=0x7f12005f;

    public static int create_devis_title=0x7f120060;

    public static int create_devis_type_client=0x7f120061;

    public static int create_devis_ville=0x7f120062;

    public static int devis_erp_avertissement_expiration=0x7f120064;

    public static int devis_erp_confirmer_reception_physique=0x7f120065;

    public static int devis_erp_creer_intervention=0x7f120066;

    public static int devis_erp_dialog_annuler=0x7f120067;

    public static int devis_erp_dialog_checkbox_devis_signe=0x7f120068;

    public static int devis_erp_dialog_confirmer=0x7f120069;

    public static int devis_erp_dialog_confirmer_reception_message=0x7f12006a;

    public static int devis_erp_dialog_confirmer_reception_titre=0x7f12006b;

    public static int devis_erp_erreur_reseau=0x7f12006c;

    public static int devis_erp_fermer=0x7f12006d;

    public static int devis_erp_filtre_tous=0x7f12006e;

    public static int devis_erp_filtre_valides=0x7f12006f;

    public static int devis_erp_liste_vide=0x7f120070;

    public static int devis_erp_liste_vide_filtre=0x7f120071;

    public static int devis_erp_nom_inconnu=0x7f120072;

    public static int devis_erp_pieces_manquantes_acompte=0x7f120073;

    public static int devis_erp_pieces_manquantes_devis=0x7f120074;

    public static int devis_erp_pieces_manquantes_devis_acompte=0x7f120075;

    public static int devis_erp_provisoire_ok=0x7f120076;

    public static int devis_erp_reception_ok=0x7f120077;

    public static int devis_erp_reessayer=0x7f120078;

    public static int devis_erp_search_hint=0x7f120079;

    public static int devis_erp_statut_accepte_provisoire=0x7f12007a;

    public static int devis_erp_statut_en_attente=0x7f12007b;

    public static int devis_erp_statut_valide=0x7f12007c;

    public static int devis_erp_title=0x7f12007d;

    public static int devis_erp_validation_provisoire=0x7f12007e;

    public static int devis_erp_valide_ok=0x7f12007f;

    public static int devis_erp_valider_devis=0x7f120080;

    public static int gcm_defaultSenderId=0x7f120086;

    public static int google_api_key=0x7f120087;

    public static int google_app_id=0x7f120088;

    public static int google_crash_reporting_api_key=0x7f120089;

    public static int google_storage_bucket=0x7f12008a;

    public static int hors_connexion=0x7f12008c;

    public static int hotel_adresse=0x7f12008d;

    public static int hotel_ajouter_note=0x7f12008e;

    public static int hotel_back_desc=0x7f12008f;

    public static int hotel_code_postal=0x7f120090;

    public static int hotel_create_title=0x7f120091;

    public static int hotel_date_arrivee=0x7f120092;

    public static int hotel_date_depart=0x7f120093;

    public static int hotel_enregistrer=0x7f120094;

    public static int hotel_erreur_fin_avant_debut=0x7f120095;

    public static int hotel_erreur_reseau=0x7f120096;

    public static int hotel_erreur_serveur=0x7f120097;

    public static int hotel_horaires_auto=0x7f120098;

    public static int hotel_informations=0x7f120099;

    public static int hotel_masquer_note=0x7f12009a;

    public static int hotel_nom=0x7f12009b;

    public static int hotel_planning_hint=0x7f12009c;

    public static int hotel_prix=0x7f12009d;

    public static int hotel_succes=0x7f12009e;

    public static int hotel_telephone=0x7f12009f;

    public static int hotel_ville=0x7f1200a0;

    public static int identifiant=0x7f1200a2;

    public static int interv_choisir_date=0x7f1200a3;

    public static int interv_debut_hint=0x7f1200a4;

    public static int interv_devis_lie_label=0x7f1200a5;

    public static int interv_devis_valide=0x7f1200a6;

    public static int interv_enregistrer=0x7f1200a7;

    public static int interv_erreur_fin_avant_debut=0x7f1200a8;

    public static int interv_fin_hint=0x7f1200a9;

    public static int interv_planning_hint=0x7f1200aa;

    public static int interv_recap_sous_titre=0x7f1200ab;

    public static int interv_recap_titre=0x7f1200ac;

    public static int interv_succes_multi=0x7f1200ad;

    public static int interv_succes_single=0x7f1200ae;

    public static int interv_title=0x7f1200af;

    public static int modif_annuler_confirmer=0x7f1200d8;

    public static int modif_annuler_creneau=0x7f1200d9;

    public static int modif_annuler_message=0x7f1200da;

    public static int modif_annuler_retour=0x7f1200db;

    public static int modif_annuler_titre=0x7f1200dc;

    public static int modif_back_desc=0x7f1200dd;

    public static int modif_badge_debarras=0x7f1200de;

    public static int modif_badge_devis=0x7f1200df;

    public static int modif_badge_hotel=0x7f1200e0;

    public static int modif_code_postal=0x7f1200e1;

    public static int modif_debut=0x7f1200e2;

    public static int modif_enregistrer=0x7f1200e3;

    public static int modif_erreur_reseau=0x7f1200e4;

    public static int modif_erreur_serveur=0x7f1200e5;

    public static int modif_erreur_titre=0x7f1200e6;

    public static int modif_fin=0x7f1200e7;

    public static int modif_nom=0x7f1200e8;

    public static int modif_planning_hint=0x7f1200e9;

    public static int modif_succes=0x7f1200ea;

    public static int modif_telephone=0x7f1200eb;

    public static int modif_titre_debarras=0x7f1200ec;

    public static int modif_titre_devis=0x7f1200ed;

    public static int modif_titre_generique=0x7f1200ee;

    public static int modif_titre_hotel=0x7f1200ef;

    public static int module_devis_erp=0x7f1200f0;

    public static int module_devis_liste=0x7f1200f1;

    public static int module_devis_nouveau=0x7f1200f2;

    public static int module_devis_poubelle=0x7f1200f3;

    public static int module_jarvis=0x7f1200f4;

    public static int module_planning=0x7f1200f5;

    public static int module_rapport_chantier=0x7f1200f6;

    public static int mot_de_passe=0x7f1200f7;

    public static int nav_close=0x7f12013c;

    public static int nav_open=0x7f12013d;

    public static int planning_adresse=0x7f120145;

    public static int planning_call_message=0x7f120146;

    public static int planning_call_no=0x7f120147;

    public static int planning_call_title=0x7f120148;

    public static int planning_call_yes=0x7f120149;

    public static int planning_client=0x7f12014a;

    public static int planning_coming_soon=0x7f12014b;

    public static int planning_devis_error_title=0x7f12014c;

    public static int planning_devis_loading=0x7f12014d;

    public static int planning_devis_open_with=0x7f12014e;

    public static int planning_filter_devis=0x7f12014f;

    public static int planning_filter_hotels=0x7f120150;

    public static int planning_filter_interventions=0x7f120151;

    public static int planning_filters=0x7f120152;

    public static int planning_infos=0x7f120153;

    public static int planning_modifier=0x7f120154;

    public static int planning_new_devis=0x7f120155;

    public static int planning_new_event_title=0x7f120156;

    public static int planning_new_hotel=0x7f120157;

    public static int planning_new_intervention=0x7f120158;

    public static int planning_next_date=0x7f120159;

    public static int planning_prev_date=0x7f12015a;

    public static int planning_telephone=0x7f12015b;

    public static int planning_type_devis=0x7f12015c;

    public static int planning_type_hotel=0x7f12015d;

    public static int planning_type_intervention=0x7f12015e;

    public static int planning_view_1_day=0x7f12015f;

    public static int planning_view_3_days=0x7f120160;

    public static int planning_view_7_days=0x7f120161;

    public static int planning_volume=0x7f120162;

    public static int planning_volume_format=0x7f120163;

    public static int pr_production=0x7f120164;

    public static int production=0x7f120165;

    public static int project_id=0x7f120166;

    public static int se_connecter=0x7f120167;

    public static int tab_caracteristiques=0x7f12016f;

    public static int tab_client=0x7f120170;

    public static int tab_devis=0x7f120171;

    private string() {}
  }

  public static final class style {

    public static int PlanningBottomSheetDialog=0x7f13013f;

    public static int ThemeOverlay_LoadingIndicator=0x7f1302c4;

    public static int Theme_ZenneVan=0x7f1302b9;

    private style() {}
  }

  public static final class styleable {

    /**
     * Attributes that can be used with a WeekView.
     * <p>
     * Includes the following declarations:
     * <ol>
     * <li>{@code WeekView_allDayEventHeight com.zennevan:allDayEventHeight}</li>
     * <li>{@code WeekView_columnGap com.zennevan:columnGap}</li>
     * <li>{@code WeekView_dayBackgroundColor com.zennevan:dayBackgroundColor}</li>
     * <li>{@code WeekView_dayNameLength com.zennevan:dayNameLength}</li>
     * <li>{@code WeekView_eventCornerRadius com.zennevan:eventCornerRadius}</li>
     * <li>{@code WeekView_eventMarginVertical com.zennevan:eventMarginVertical}</li>
     * <li>{@code WeekView_eventPadding com.zennevan:eventPadding}</li>
     * <li>{@code WeekView_eventTextColor com.zennevan:eventTextColor}</li>
     * <li>{@code WeekView_eventTextSize com.zennevan:eventTextSize}</li>
     * <li>{@code WeekView_firstDayOfWeek com.zennevan:firstDayOfWeek}</li>
     * <li>{@code WeekView_futureBackgroundColor com.zennevan:futureBackgroundColor}</li>
     * <li>{@code WeekView_futureWeekendBackgroundColor com.zennevan:futureWeekendBackgroundColor}</li>
     * <li>{@code WeekView_headerColumnBackground com.zennevan:headerColumnBackground}</li>
     * <li>{@code WeekView_headerColumnPadding com.zennevan:headerColumnPadding}</li>
     * <li>{@code WeekView_headerColumnTextColor com.zennevan:headerColumnTextColor}</li>
     * <li>{@code WeekView_headerRowBackgroundColor com.zennevan:headerRowBackgroundColor}</li>
     * <li>{@code WeekView_headerRowPadding com.zennevan:headerRowPadding}</li>
     * <li>{@code WeekView_horizontalFlingEnabled com.zennevan:horizontalFlingEnabled}</li>
     * <li>{@code WeekView_hourHeight com.zennevan:hourHeight}</li>
     * <li>{@code WeekView_hourSeparatorColor com.zennevan:hourSeparatorColor}</li>
     * <li>{@code WeekView_hourSeparatorHeight com.zennevan:hourSeparatorHeight}</li>
     * <li>{@code WeekView_maxHourHeight com.zennevan:maxHourHeight}</li>
     * <li>{@code WeekView_minHourHeight com.zennevan:minHourHeight}</li>
     * <li>{@code WeekView_noOfVisibleDays com.zennevan:noOfVisibleDays}</li>
     * <li>{@code WeekView_nowLineColor com.zennevan:nowLineColor}</li>
     * <li>{@code WeekView_nowLineThickness com.zennevan:nowLineThickness}</li>
     * <li>{@code WeekView_overlappingEventGap com.zennevan:overlappingEventGap}</li>
     * <li>{@code WeekView_pastBackgroundColor com.zennevan:pastBackgroundColor}</li>
     * <li>{@code WeekView_pastWeekendBackgroundColor com.zennevan:pastWeekendBackgroundColor}</li>
     * <li>{@code WeekView_scrollDuration com.zennevan:scrollDuration}</li>
     * <li>{@code WeekView_showDistinctPastFutureColor com.zennevan:showDistinctPastFutureColor}</li>
     * <li>{@code WeekView_showDistinctWeekendColor com.zennevan:showDistinctWeekendColor}</li>
     * <li>{@code WeekView_showFirstDayOfWeekFirst com.zennevan:showFirstDayOfWeekFirst}</li>
     * <li>{@code WeekView_showNowLine com.zennevan:showNowLine}</li>
     * <li>{@code WeekView_textSize com.zennevan:textSize}</li>
     * <li>{@code WeekView_todayBackgroundColor com.zennevan:todayBackgroundColor}</li>
     * <li>{@code WeekView_todayHeaderTextColor com.zennevan:todayHeaderTextColor}</li>
     * <li>{@code WeekView_verticalFlingEnabled com.zennevan:verticalFlingEnabled}</li>
     * <li>{@code WeekView_xScrollingSpeed com.zennevan:xScrollingSpeed}</li>
     * </ol>
     */
    public static int[] WeekView={0x7f030031, 0x7f030145, 0x7f030197, 0x7f030199, 0x7f0301ea, 0x7f0301eb, 0x7f0301ec, 0x7f0301ed, 0x7f0301ee, 0x7f030224, 0x7f03025b, 0x7f03025c, 0x7f030263, 0x7f030264, 0x7f030265, 0x7f030268, 0x7f030269, 0x7f03027b, 0x7f030281, 0x7f030282, 0x7f030283, 0x7f03037e, 0x7f03038d, 0x7f0303d6, 0x7f0303d7, 0x7f0303d8, 0x7f0303e6, 0x7f0303f9, 0x7f0303fa, 0x7f03043c, 0x7f030465, 0x7f030466, 0x7f030468, 0x7f03046b, 0x7f03052a, 0x7f03055e, 0x7f03055f, 0x7f030595, 0x7f0305b6};

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#allDayEventHeight}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:allDayEventHeight
     */
    public static int WeekView_allDayEventHeight=0;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#columnGap}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:columnGap
     */
    public static int WeekView_columnGap=1;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#dayBackgroundColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:dayBackgroundColor
     */
    public static int WeekView_dayBackgroundColor=2;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#dayNameLength}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:dayNameLength
     */
    public static int WeekView_dayNameLength=3;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#eventCornerRadius}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:eventCornerRadius
     */
    public static int WeekView_eventCornerRadius=4;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#eventMarginVertical}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:eventMarginVertical
     */
    public static int WeekView_eventMarginVertical=5;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#eventPadding}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:eventPadding
     */
    public static int WeekView_eventPadding=6;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#eventTextColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:eventTextColor
     */
    public static int WeekView_eventTextColor=7;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#eventTextSize}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:eventTextSize
     */
    public static int WeekView_eventTextSize=8;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#firstDayOfWeek}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:firstDayOfWeek
     */
    public static int WeekView_firstDayOfWeek=9;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#futureBackgroundColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:futureBackgroundColor
     */
    public static int WeekView_futureBackgroundColor=10;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#futureWeekendBackgroundColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:futureWeekendBackgroundColor
     */
    public static int WeekView_futureWeekendBackgroundColor=11;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#headerColumnBackground}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:headerColumnBackground
     */
    public static int WeekView_headerColumnBackground=12;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#headerColumnPadding}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:headerColumnPadding
     */
    public static int WeekView_headerColumnPadding=13;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#headerColumnTextColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:headerColumnTextColor
     */
    public static int WeekView_headerColumnTextColor=14;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#headerRowBackgroundColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:headerRowBackgroundColor
     */
    public static int WeekView_headerRowBackgroundColor=15;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#headerRowPadding}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:headerRowPadding
     */
    public static int WeekView_headerRowPadding=16;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#horizontalFlingEnabled}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:horizontalFlingEnabled
     */
    public static int WeekView_horizontalFlingEnabled=17;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#hourHeight}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:hourHeight
     */
    public static int WeekView_hourHeight=18;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#hourSeparatorColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:hourSeparatorColor
     */
    public static int WeekView_hourSeparatorColor=19;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#hourSeparatorHeight}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:hourSeparatorHeight
     */
    public static int WeekView_hourSeparatorHeight=20;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#maxHourHeight}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:maxHourHeight
     */
    public static int WeekView_maxHourHeight=21;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#minHourHeight}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:minHourHeight
     */
    public static int WeekView_minHourHeight=22;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#noOfVisibleDays}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:noOfVisibleDays
     */
    public static int WeekView_noOfVisibleDays=23;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#nowLineColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:nowLineColor
     */
    public static int WeekView_nowLineColor=24;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#nowLineThickness}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:nowLineThickness
     */
    public static int WeekView_nowLineThickness=25;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#overlappingEventGap}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:overlappingEventGap
     */
    public static int WeekView_overlappingEventGap=26;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#pastBackgroundColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:pastBackgroundColor
     */
    public static int WeekView_pastBackgroundColor=27;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#pastWeekendBackgroundColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:pastWeekendBackgroundColor
     */
    public static int WeekView_pastWeekendBackgroundColor=28;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#scrollDuration}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:scrollDuration
     */
    public static int WeekView_scrollDuration=29;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#showDistinctPastFutureColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:showDistinctPastFutureColor
     */
    public static int WeekView_showDistinctPastFutureColor=30;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#showDistinctWeekendColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:showDistinctWeekendColor
     */
    public static int WeekView_showDistinctWeekendColor=31;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#showFirstDayOfWeekFirst}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:showFirstDayOfWeekFirst
     */
    public static int WeekView_showFirstDayOfWeekFirst=32;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#showNowLine}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:showNowLine
     */
    public static int WeekView_showNowLine=33;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#textSize}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:textSize
     */
    public static int WeekView_textSize=34;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#todayBackgroundColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:todayBackgroundColor
     */
    public static int WeekView_todayBackgroundColor=35;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#todayHeaderTextColor}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:todayHeaderTextColor
     */
    public static int WeekView_todayHeaderTextColor=36;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#verticalFlingEnabled}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:verticalFlingEnabled
     */
    public static int WeekView_verticalFlingEnabled=37;

    /**
     * This symbol is the offset where the {@link com.zennevan.R.attr#xScrollingSpeed}
     * attribute's value can be found in the {@link #WeekView} array.
     *
     * @attr name com.zennevan:xScrollingSpeed
     */
    public static int WeekView_xScrollingSpeed=38;

    private styleable() {}
  }

  public static final class xml {

    public static int backup_rules=0x7f150000;

    public static int data_extraction_rules=0x7f150001;

    public static int file_paths=0x7f150002;

    private xml() {}
  }
}
