package com.brisalor.robot.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 在设备画面上框选区域：若干个点依次连成的闭合路径。
 * - 点的坐标以设备画面像素计（[setFrameSize]），绘制时按视图大小缩放。
 * - 拖动已有的点可移动它；[rectMode] 下四个角保持矩形，拖动一个角时相邻两角随之移动。
 * - 非矩形模式下，点数少于 [maxPoints] 时，按下空白处添加一个点并可接着拖动。
 */
class PointInPathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 矩形模式：四个点按左上、右上、右下、左下排列。 */
    var rectMode = false

    var maxPoints = 8

    private var frameWidth = 1280
    private var frameHeight = 720
    private val points = mutableListOf<PointF>()
    private var dragIndex = -1

    private val density = resources.displayMetrics.density
    private val touchRadius = 24 * density
    private val handleRadius = 7 * density
    private val path = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#4D7E79FF")
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.parseColor("#7E79FF")
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }

    fun setFrameSize(width: Int, height: Int) {
        frameWidth = width
        frameHeight = height
        invalidate()
    }

    fun setPoints(list: List<Point>) {
        points.clear()
        list.forEach { points.add(PointF(clampX(it.x.toFloat()), clampY(it.y.toFloat()))) }
        invalidate()
    }

    /** 当前各点（设备画面像素）。 */
    fun getPoints(): List<Point> = points.map { Point(Math.round(it.x), Math.round(it.y)) }

    fun setRect(left: Int, top: Int, right: Int, bottom: Int) {
        setPoints(listOf(Point(left, top), Point(right, top), Point(right, bottom), Point(left, bottom)))
    }

    /** 所有点的外接矩形；没有点时为空矩形。 */
    fun getBounds(): Rect {
        val list = getPoints()
        if (list.isEmpty()) return Rect()
        return Rect(list.minOf { it.x }, list.minOf { it.y }, list.maxOf { it.x }, list.maxOf { it.y })
    }

    /** 选中整个画面。 */
    fun selectAll() = setRect(0, 0, frameWidth, frameHeight)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (points.isEmpty()) return
        path.reset()
        points.forEachIndexed { i, p ->
            if (i == 0) path.moveTo(toViewX(p.x), toViewY(p.y)) else path.lineTo(toViewX(p.x), toViewY(p.y))
        }
        path.close()
        if (points.size > 2) canvas.drawPath(path, fillPaint)
        canvas.drawPath(path, linePaint)
        points.forEach { p ->
            canvas.drawCircle(toViewX(p.x), toViewY(p.y), handleRadius, handlePaint)
            canvas.drawCircle(toViewX(p.x), toViewY(p.y), handleRadius, linePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || width == 0 || height == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragIndex = nearestPoint(event.x, event.y)
                if (dragIndex < 0 && !rectMode && points.size < maxPoints) {
                    points.add(PointF(clampX(toFrameX(event.x)), clampY(toFrameY(event.y))))
                    dragIndex = points.size - 1
                    invalidate()
                }
                if (dragIndex < 0) return false
                // The parent (a scroll view) must not take the drag over.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragIndex < 0) return false
                moveTo(dragIndex, clampX(toFrameX(event.x)), clampY(toFrameY(event.y)))
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasDragging = dragIndex >= 0
                dragIndex = -1
                if (wasDragging && event.actionMasked == MotionEvent.ACTION_UP) performClick()
                return wasDragging
            }
        }
        return false
    }

    private fun moveTo(index: Int, x: Float, y: Float) {
        points[index].set(x, y)
        if (rectMode && points.size == 4) {
            // Corners TL, TR, BR, BL: the corner sharing x with index, and the one sharing y.
            points[SAME_X[index]].x = x
            points[SAME_Y[index]].y = y
        }
    }

    private fun nearestPoint(viewX: Float, viewY: Float): Int {
        var best = -1
        var bestDistance = touchRadius
        points.forEachIndexed { i, p ->
            val distance = Math.hypot((toViewX(p.x) - viewX).toDouble(), (toViewY(p.y) - viewY).toDouble()).toFloat()
            if (distance <= bestDistance) {
                best = i
                bestDistance = distance
            }
        }
        return best
    }

    private fun toViewX(x: Float) = x * width / frameWidth
    private fun toViewY(y: Float) = y * height / frameHeight
    private fun toFrameX(x: Float) = x * frameWidth / width
    private fun toFrameY(y: Float) = y * frameHeight / height
    private fun clampX(x: Float) = x.coerceIn(0f, frameWidth.toFloat())
    private fun clampY(y: Float) = y.coerceIn(0f, frameHeight.toFloat())

    companion object {
        private val SAME_X = intArrayOf(3, 2, 1, 0)
        private val SAME_Y = intArrayOf(1, 0, 3, 2)
    }
}
