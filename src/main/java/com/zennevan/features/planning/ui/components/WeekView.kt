/*
 * Draws a planning grid of the visible days hour by hour on a Canvas and turns touches into
 * scrolling, paging and slot clicks. On each draw and each tap, eventRects rebuilds every slot
 * rectangle from the month lists, which evenementsDuMois asks monthChangeListener for once per
 * month and then keeps in moisCharges until notifyDatasetChanged. The vertical offset offsetY is
 * shared by drawing and hit-testing, is set by onSizeChanged and the scroll gesture, and is always
 * clamped by defilerDe. Drawing goes in a fixed order: day backgrounds, hour lines, slots and the
 * now line inside a clip, then the hour column and the header row on top.
 */
package com.zennevan.features.planning.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zennevan.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

/**
 * Calendrier du planning : les [numberOfVisibleDays] jours visibles heure par heure, avec une ligne
 * d'en-tête (la date, puis les swimlanes du jour) et une colonne des heures.
 * Chaque jour est partagé entre ses swimlanes ; un créneau est placé dans celle dont l'id vaut son
 * swimlaneId, ou sur toute la largeur du jour si le jour n'a pas cette swimlane (swimlaneId -1).
 * Des créneaux qui se chevauchent dans une même swimlane s'y partagent la largeur.
 * Les heures défilent verticalement ; un balayage horizontal avance ou recule d'autant de jours
 * qu'il y en a de visibles.
 */
class WeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Un bandeau du planning (un labelCourt) et sa couleur. */
    data class Swimlane(val id: Int, val labelCourt: String, val color: Int)

    /**
     * Fournit les créneaux d'un mois (month de 1 à 12), comme PlanningUseCase.transformToEvents :
     * un créneau y figure si son début ou sa fin tombe dans le mois. Chaque jour ne lit que la
     * liste de son propre mois, si bien qu'un créneau à cheval sur deux mois n'est dessiné qu'une
     * fois par jour.
     */
    var monthChangeListener: ((year: Int, month: Int) -> List<WeekViewEvent>)? = null
    /**
     * Gets the slot under a single tap below the header; when several rectangles contain the
     * point, the last one in eventRects order is chosen.
     */
    var eventClickListener: ((WeekViewEvent) -> Unit)? = null
    /** Appelé à chaque changement du premier jour visible ou du nombre de jours. */
    var firstVisibleDayChangedListener: ((LocalDate) -> Unit)? = null

    /** Swimlanes des jours absents de [swimlanesPerDay]. */
    var swimlanes: List<Swimlane> = emptyList()
        set(value) { field = value; invalidate() }

    /** Swimlanes par jour, clé année*10000 + mois*100 + jour (PlanningUseCase.buildSwimlanesPerDay). */
    var swimlanesPerDay: Map<Int, List<Swimlane>> = emptyMap()
        set(value) { field = value; invalidate() }

    /**
     * Changed only through goToDate, which also notifies firstVisibleDayChangedListener; it starts
     * on the day the view is created.
     */
    var firstVisibleDay: LocalDate = LocalDate.now()
        private set

    /**
     * Stays at least 1, because both init and the setter coerce it, so dayWidth never divides by
     * zero.
     */
    private var nbJours: Int
    var numberOfVisibleDays: Int
        get() = nbJours
        set(value) {
            // A value of 0 or less becomes 1 day.
            nbJours = value.coerceAtLeast(1)
            firstVisibleDayChangedListener?.invoke(firstVisibleDay)
            invalidate()
        }

    // ── Attributs (R.styleable.WeekView) ──────────────────────────────────────
    private val hourHeight: Float
    /**
     * Cut from the right of each day column while the next column keeps its left edge, which
     * leaves a gap between days.
     */
    private val columnGap: Float
    private val headerColumnPadding: Float
    private val headerRowPadding: Float
    private val eventPadding: Float
    private val eventCornerRadius: Float
    /**
     * Used between overlapping columns inside a lane and at the right of each swimlane band in the
     * header.
     */
    private val overlappingEventGap: Float
    private val hourSeparatorHeight: Float
    private val nowLineThickness: Float
    private val dayBackgroundColor: Int
    private val todayBackgroundColor: Int
    private val headerColumnBackground: Int
    private val headerRowBackgroundColor: Int
    private val headerColumnTextColor: Int
    private val todayHeaderTextColor: Int
    private val hourSeparatorColor: Int
    private val nowLineColor: Int
    private val showNowLine: Boolean
    private val horizontalFlingEnabled: Boolean

    /**
     * Shared by every fill and line, so each drawing step sets its color, and its strokeWidth for
     * lines, just before use.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Its textSize sets hauteurTexte, headerHeight and headerColumnWidth, so changing it moves the
     * whole grid.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Used for slot names and for swimlane labels in the header.
     */
    private val eventTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /** Décalage vertical des heures (0 = minuit en haut, négatif en descendant). */
    private var offsetY = 0f
    /**
     * Stays true until the first layout with a non-zero height, so the view scrolls to the opening
     * hour once and later size changes keep the user's scroll.
     */
    private var defilementInitial = true
    /**
     * Keyed year*100+month, so March 2025 is 202503.
     */
    private val moisCharges = HashMap<Int, List<WeekViewEvent>>()
    /**
     * The abbreviated French weekday name followed by dd/MM.
     */
    private val formatJour = DateTimeFormatter.ofPattern("EEE dd/MM", Locale.FRENCH)

    init {
        // Reads the attributes with defStyleAttr and no default style resource; each read below
        // falls back to a dp, sp or fixed default.
        val a = context.obtainStyledAttributes(attrs, R.styleable.WeekView, defStyleAttr, 0)
        try {
            hourHeight = a.getDimension(R.styleable.WeekView_hourHeight, dp(50f))
            columnGap = a.getDimension(R.styleable.WeekView_columnGap, dp(2f))
            headerColumnPadding = a.getDimension(R.styleable.WeekView_headerColumnPadding, dp(4f))
            headerRowPadding = a.getDimension(R.styleable.WeekView_headerRowPadding, dp(4f))
            eventPadding = a.getDimension(R.styleable.WeekView_eventPadding, dp(2f))
            eventCornerRadius = a.getDimension(R.styleable.WeekView_eventCornerRadius, dp(3f))
            overlappingEventGap = a.getDimension(R.styleable.WeekView_overlappingEventGap, dp(1f))
            hourSeparatorHeight = a.getDimension(R.styleable.WeekView_hourSeparatorHeight, dp(1f))
            nowLineThickness = a.getDimension(R.styleable.WeekView_nowLineThickness, dp(2f))
            textPaint.textSize = a.getDimension(R.styleable.WeekView_textSize, sp(12f))
            eventTextPaint.textSize = a.getDimension(R.styleable.WeekView_eventTextSize, sp(11f))
            eventTextPaint.color = a.getColor(R.styleable.WeekView_eventTextColor, Color.WHITE)
            dayBackgroundColor = a.getColor(R.styleable.WeekView_dayBackgroundColor, Color.rgb(250, 250, 250))
            todayBackgroundColor = a.getColor(R.styleable.WeekView_todayBackgroundColor, Color.rgb(255, 246, 214))
            headerColumnBackground = a.getColor(R.styleable.WeekView_headerColumnBackground, Color.WHITE)
            headerRowBackgroundColor = a.getColor(R.styleable.WeekView_headerRowBackgroundColor, Color.WHITE)
            headerColumnTextColor = a.getColor(R.styleable.WeekView_headerColumnTextColor, Color.DKGRAY)
            todayHeaderTextColor = a.getColor(R.styleable.WeekView_todayHeaderTextColor, Color.rgb(25, 118, 210))
            hourSeparatorColor = a.getColor(R.styleable.WeekView_hourSeparatorColor, Color.rgb(224, 224, 224))
            nowLineColor = a.getColor(R.styleable.WeekView_nowLineColor, Color.RED)
            showNowLine = a.getBoolean(R.styleable.WeekView_showNowLine, true)
            horizontalFlingEnabled = a.getBoolean(R.styleable.WeekView_horizontalFlingEnabled, true)
            // Uses 7 days when noOfVisibleDays is unset.
            nbJours = a.getInteger(R.styleable.WeekView_noOfVisibleDays, 7).coerceAtLeast(1)
        } finally {
            // Runs even if a read throws.
            a.recycle()
        }
    }

    /**
     * Moves only the first day; the vertical scroll and the month cache are kept, and months not
     * yet loaded are asked for on the next draw.
     */
    fun goToDate(date: LocalDate) {
        firstVisibleDay = date
        firstVisibleDayChangedListener?.invoke(date)
        invalidate()
    }

    fun goToToday() = goToDate(LocalDate.now())

    /** Oublie les créneaux déjà demandés : chaque mois sera redemandé au prochain dessin. */
    fun notifyDatasetChanged() {
        // The next eventRects call asks monthChangeListener again for each month it touches.
        moisCharges.clear()
        invalidate()
    }

    // ── Géométrie ────────────────────────────────────────────────────────────
    private val hauteurTexte get() = textPaint.textSize * 1.25f
    /**
     * Two text lines (the date and the swimlane labels) plus three paddings: above the date,
     * between the two rows and below the bands. For example, textSize 12 and padding 4 give 2*15 +
     * 12 = 42 px.
     */
    private val headerHeight get() = 2 * hauteurTexte + 3 * headerRowPadding
    /**
     * Sized for the hour label "00:00" plus padding on both sides.
     */
    private val headerColumnWidth get() = textPaint.measureText("00:00") + 2 * headerColumnPadding
    /**
     * Float division, so the days fill the width exactly; for example, a width of 1080, a hour
     * column of 80 and 7 days give about 142.86 px per day.
     */
    private val dayWidth get() = (width - headerColumnWidth) / nbJours
    private fun dayLeft(i: Int) = headerColumnWidth + i * dayWidth

    /**
     * Uses the key year*10000 + month*100 + day, so 2025-03-14 gives 20250314; a day with no entry
     * falls back to swimlanes, while an entry holding an empty list is kept as is.
     */
    private fun lanesDuJour(jour: LocalDate): List<Swimlane> =
        swimlanesPerDay[jour.year * 10000 + jour.monthValue * 100 + jour.dayOfMonth] ?: swimlanes

    private fun evenementsDuMois(annee: Int, mois: Int): List<WeekViewEvent> {
        // With no loader there are no slots, and nothing is cached.
        val loader = monthChangeListener ?: return emptyList()
        return moisCharges.getOrPut(annee * 100 + mois) { loader(annee, mois) }
    }

    /**
     * Le rectangle de chaque créneau des jours visibles, en coordonnées de la vue : en hauteur,
     * l'heure de début et de fin (bornées au jour) ; en largeur, la swimlane du créneau dans le
     * jour, partagée entre les créneaux qui s'y chevauchent.
     */
    internal fun eventRects(): List<Pair<WeekViewEvent, RectF>> {
        val out = mutableListOf<Pair<WeekViewEvent, RectF>>()
        for (i in 0 until nbJours) {
            val jour = firstVisibleDay.plusDays(i.toLong())
            // The day runs from midnight up to the next midnight, and slots spanning several days
            // are cut to it.
            val debutJour = jour.atStartOfDay()
            val finJour = debutJour.plusDays(1)
            val lanes = lanesDuJour(jour)
            // With no swimlanes the whole usable day width forms one lane.
            val largeurJour = dayWidth - columnGap
            val largeurLane = if (lanes.isEmpty()) largeurJour else largeurJour / lanes.size
            // Each slot is clipped to the day in its Calendar's zone, and slots that end up with
            // no length are dropped. The rest are grouped by the index of the lane whose id equals
            // swimlaneId, with -1 when no lane matches.
            evenementsDuMois(jour.year, jour.monthValue)
                .map { Triple(it, maxOf(it.start.toLocal(), debutJour), minOf(it.end.toLocal(), finJour)) }
                .filter { (_, debut, fin) -> debut < fin }
                .groupBy { (e, _, _) -> lanes.indexOfFirst { it.id == e.swimlaneId } }
                .forEach { (lane, evts) ->
                    val left = dayLeft(i) + if (lane < 0) 0f else lane * largeurLane
                    val largeur = if (lane < 0) largeurJour else largeurLane
                    // Colonnes : chaque créneau prend la première dont le dernier créneau est fini.
                    val finsColonnes = mutableListOf<LocalDateTime>()
                    // Slots are sorted by clipped start, and each one reuses the first column
                    // whose last end is at or before its start. For example, 9–11, 10–12 and 11–13
                    // fall into columns 0, 1 and 0.
                    val colonnes = evts.sortedBy { it.second }.map { (e, debut, fin) ->
                        var c = finsColonnes.indexOfFirst { it <= debut }
                        if (c < 0) { finsColonnes += fin; c = finsColonnes.size - 1 } else finsColonnes[c] = fin
                        Triple(e, c, debut to fin)
                    }
                    // Divides by the number of columns opened for the whole group, so every slot
                    // of the group gets the same width, even one that overlaps nothing.
                    val largeurCol = largeur / finsColonnes.size
                    colonnes.forEach { (e, c, bornes) ->
                        val gap = if (c < finsColonnes.size - 1) overlappingEventGap else 0f
                        // Top and bottom come from minutes since midnight, so 10:30 is 630
                        // minutes.
                        out += e to RectF(
                            left + c * largeurCol,
                            yDe(ChronoUnit.MINUTES.between(debutJour, bornes.first)),
                            left + (c + 1) * largeurCol - gap,
                            yDe(ChronoUnit.MINUTES.between(debutJour, bornes.second))
                        )
                    }
                }
        }
        return out
    }

    /**
     * Turns minutes since midnight into a view y below the header, shifted by the scroll offset.
     * With hourHeight 50 and offsetY -350, 8:00 (480 min) sits 400 - 350 = 50 px below the header.
     */
    private fun yDe(minutes: Long) = headerHeight + offsetY + minutes / 60f * hourHeight

    /**
     * Keeps the wall-clock time of the Calendar's own zone.
     */
    private fun Calendar.toLocal(): LocalDateTime = LocalDateTime.ofInstant(toInstant(), timeZone.toZoneId())

    private fun defilerDe(dy: Float) {
        // The lowest offset puts 24:00 on the bottom edge. With height 800, header 42 and
        // hourHeight 50 it is 800 - 42 - 1200 = -442; when the whole day fits, it is 0 and nothing
        // scrolls.
        val min = (height - headerHeight - 24 * hourHeight).coerceAtMost(0f)
        offsetY = (offsetY + dy).coerceIn(min, 0f)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // La journée de travail s'ouvre à 7 h.
        if (defilementInitial && h > 0) { defilementInitial = false; offsetY = -7 * hourHeight }
        // Re-clamps the current offset for the new height.
        defilerDe(0f)
    }

    // ── Gestes ───────────────────────────────────────────────────────────────
    private val gestes = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets GestureDetector deliver the later scroll, fling and tap
        // callbacks.
        override fun onDown(e: MotionEvent) = true

        // dy is positive when the finger moves up, so the offset moves by -dy; horizontal movement
        // is ignored here.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            defilerDe(-dy)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, vx: Float, vy: Float): Boolean {
            // Paging happens only for flings that are more horizontal than vertical; others return
            // false.
            if (!horizontalFlingEnabled || abs(vx) <= abs(vy)) return false
            // A leftward fling (vx < 0) moves ahead by the visible day count, and a rightward one
            // moves back by the same amount.
            goToDate(firstVisibleDay.plusDays(if (vx < 0) nbJours.toLong() else -nbJours.toLong()))
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Taps on the header row never select a slot.
            if (e.y < headerHeight) return false
            // Rectangles are rebuilt with the current offset, so the hit test matches what was
            // drawn.
            val touche = eventRects().lastOrNull { it.second.contains(e.x, e.y) } ?: return false
            eventClickListener?.invoke(touche.first)
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean = gestes.onTouchEvent(event)

    // ── Dessin ───────────────────────────────────────────────────────────────
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Today is read once, so backgrounds, the now line and the header agree with each other.
        val aujourdhui = LocalDate.now()
        val haut = headerHeight
        canvas.save()
        // Clips to the grid area, so scrolled lines and slots cannot cover the hour column or the
        // header, which are painted later on top.
        canvas.clipRect(headerColumnWidth, haut, width.toFloat(), height.toFloat())
        for (i in 0 until nbJours) {
            paint.color = if (firstVisibleDay.plusDays(i.toLong()) == aujourdhui) todayBackgroundColor else dayBackgroundColor
            canvas.drawRect(dayLeft(i), haut, dayLeft(i) + dayWidth - columnGap, height.toFloat(), paint)
        }
        paint.color = hourSeparatorColor
        paint.strokeWidth = hourSeparatorHeight
        // Draws 25 lines, from 0:00 to 24:00 inclusive, so the last hour is closed too.
        for (h in 0..24) {
            val y = yDe(h * 60L)
            canvas.drawLine(headerColumnWidth, y, width.toFloat(), y, paint)
        }
        for ((e, r) in eventRects()) {
            paint.color = e.color
            canvas.drawRoundRect(r, eventCornerRadius, eventCornerRadius, paint)
            val place = r.width() - 2 * eventPadding
            // The name is drawn only when there is room inside the padding and the rectangle is
            // taller than the text, and it is ellipsized to that room.
            if (place > 0 && r.height() > eventTextPaint.textSize) {
                val texte = TextUtils.ellipsize(e.name, eventTextPaint, place, TextUtils.TruncateAt.END)
                canvas.drawText(texte, 0, texte.length, r.left + eventPadding, r.top + eventPadding + eventTextPaint.textSize, eventTextPaint)
            }
        }
        // Gives today's index among the visible days; it is negative or at least nbJours when
        // today is not shown.
        val jourCourant = ChronoUnit.DAYS.between(firstVisibleDay, aujourdhui)
        if (showNowLine && jourCourant in 0 until nbJours) {
            val y = yDe(ChronoUnit.MINUTES.between(aujourdhui.atStartOfDay(), LocalDateTime.now()))
            paint.color = nowLineColor
            paint.strokeWidth = nowLineThickness
            canvas.drawLine(dayLeft(jourCourant.toInt()), y, dayLeft(jourCourant.toInt()) + dayWidth, y, paint)
        }
        // Removes the clip before the hour column and the header are painted.
        canvas.restore()
        dessinerColonneHeures(canvas, haut)
        dessinerEnTete(canvas, haut, aujourdhui)
    }

    /**
     * Each label's baseline sits one textSize below its hour line.
     */
    private fun dessinerColonneHeures(canvas: Canvas, haut: Float) {
        paint.color = headerColumnBackground
        canvas.drawRect(0f, haut, headerColumnWidth, height.toFloat(), paint)
        textPaint.color = headerColumnTextColor
        for (h in 0 until 24) {
            val y = yDe(h * 60L) + textPaint.textSize
            // Because y already adds textSize, this keeps only hours whose line is below the
            // header's bottom edge.
            if (y > haut + textPaint.textSize) canvas.drawText("%02d:00".format(h), headerColumnPadding, y, textPaint)
        }
    }

    private fun dessinerEnTete(canvas: Canvas, haut: Float, aujourdhui: LocalDate) {
        paint.color = headerRowBackgroundColor
        canvas.drawRect(0f, 0f, width.toFloat(), haut, paint)
        // The top of the swimlane bands: a padding, the date line and a second padding.
        val ligneLanes = headerRowPadding * 2 + hauteurTexte
        for (i in 0 until nbJours) {
            val jour = firstVisibleDay.plusDays(i.toLong())
            textPaint.color = if (jour == aujourdhui) todayHeaderTextColor else headerColumnTextColor
            // The date is ellipsized to the day's usable width.
            val date = TextUtils.ellipsize(formatJour.format(jour), textPaint, dayWidth - columnGap, TextUtils.TruncateAt.END)
            canvas.drawText(date, 0, date.length, dayLeft(i), headerRowPadding + textPaint.textSize, textPaint)
            val lanes = lanesDuJour(jour)
            // A day without swimlanes shows only its date.
            if (lanes.isEmpty()) continue
            // Uses the same lane width as eventRects, so each band sits above its slot column.
            val largeurLane = (dayWidth - columnGap) / lanes.size
            lanes.forEachIndexed { k, lane ->
                val left = dayLeft(i) + k * largeurLane
                paint.color = lane.color
                // Each band runs from ligneLanes down to one padding above the header's bottom
                // edge.
                canvas.drawRect(left, ligneLanes, left + largeurLane - overlappingEventGap, haut - headerRowPadding, paint)
                // A label is drawn only when the band is wider than the padding on both sides.
                if (largeurLane > 2 * eventPadding) {
                    val label = TextUtils.ellipsize(lane.labelCourt, eventTextPaint, largeurLane - 2 * eventPadding, TextUtils.TruncateAt.END)
                    canvas.drawText(label, 0, label.length, left + eventPadding, ligneLanes + eventTextPaint.textSize, eventTextPaint)
                }
            }
        }
    }

    /**
     * Converts density-independent values to pixels for the attribute defaults.
     */
    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)
    private fun sp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, v, resources.displayMetrics)
}
