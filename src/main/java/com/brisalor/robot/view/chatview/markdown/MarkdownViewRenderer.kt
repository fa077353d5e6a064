/*
 * Converts a tree of Markdown nodes into a hierarchy of Android views. render wraps the top-level
 * nodes in a vertical LinearLayout, and renderNode sends each block node to a builder that returns
 * a View. Inline nodes (text, strong, emphasis, code, links, line breaks) are flattened into
 * styled SpannableStringBuilder text by renderInlineNode and its helpers, and that text is placed
 * into TextViews. Vertical gaps are derived from the body text size and the line-spacing
 * multiplier through blockSpacingPx, so paragraph, list, table and image spacing scales with the
 * user's font scale. Images load asynchronously through Glide. Every field is a fixed val, so one
 * renderer can be reused for many documents.
 */
package com.brisalor.robot.view.chatview.markdown

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.brisalor.robot.R

/**
 * Renders the Markdown render-node AST ([DocumentNode] and children) into
 * standard Android views and spans.
 *
 * **[tintHeadingColor]** controls whether heading text uses the accent color
 * (`#6760FF`, default `true`) or the same [textColor] as body text (`false`).
 */
class MarkdownViewRenderer(
    private val context: Context,
    private val tintHeadingColor: Boolean = true
) {
    
    /**
     * Each color is parsed once per renderer into an ARGB int and reused by every view built
     * afterwards.
     */
    private val textColor = Color.parseColor("#000000")
    private val headingColor = Color.parseColor("#6760FF")
    private val linkColor = Color.parseColor("#007AFF")
    private val codeBgColor = Color.parseColor("#F5F5F5")
    private val codeTextColor = Color.parseColor("#E83E8C")
    private val blockquoteBorderColor = Color.parseColor("#E0E0E0")
    private val tableBorderColor = Color.parseColor("#BDBDBD")
    private val tableHeaderBgColor = Color.parseColor("#F5F5F5")
    private val tableCellBgColor = Color.parseColor("#FFFFFF")
    
    /**
     * This is in sp, because assigning TextView.textSize from a float goes through
     * setTextSize(float), which uses scaled pixels.
     */
    private val textSize = 16f
    /**
     * Heading sizes are indexed by heading level minus one. renderHeading clamps the index, so
     * levels outside 1..6 still map to an entry.
     */
    private val headingSizes = floatArrayOf(24f, 22f, 20f, 18f, 16f, 15f)
    
    /** TextView [TextView.setLineSpacing] multiplier (~150% line pitch). */
    private val spacingMultiplier = 1.5f
    /**
     * This value is in dp and is converted with dpToPx when a code block is padded.
     */
    private val codePadding = 12f
    
    /**
     * Renders a complete document AST into a ViewGroup.
     */
    fun render(ast: DocumentNode): ViewGroup {
        // The root fills the parent's width and wraps its height, so it can sit inside a scrolling
        // chat list.
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        
        for (child in ast.children) {
            // Node types that renderNode does not handle return null and are skipped, so they
            // leave no empty view behind.
            renderNode(child)?.let { container.addView(it) }
        }
        
        return container
    }
    
    /**
     * Renders a single MarkdownNode into a View.
     */
    fun renderNode(node: MarkdownNode): View? {
        return when (node) {
            is DocumentNode -> {
                // A nested document sets no layout params of its own, so addView gives it the
                // parent's default params.
                val container = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                }
                for (child in node.children) {
                    renderNode(child)?.let { container.addView(it) }
                }
                container
            }
            is ParagraphNode -> renderParagraph(node)
            is HeadingNode -> renderHeading(node)
            is TextNode -> TextView(context).apply {
                // A bare inline node at block level gets its own TextView, styled like body text,
                // instead of being merged into a paragraph.
                text = renderText(node)
                textSize = this@MarkdownViewRenderer.textSize
                setTextColor(textColor)
                applyMarkdownLineSpacing(this)
            }
            is StrongNode -> TextView(context).apply {
                text = renderStrong(node)
                textSize = this@MarkdownViewRenderer.textSize
                setTextColor(textColor)
                applyMarkdownLineSpacing(this)
            }
            is EmphasisNode -> TextView(context).apply {
                text = renderEmphasis(node)
                textSize = this@MarkdownViewRenderer.textSize
                setTextColor(textColor)
                applyMarkdownLineSpacing(this)
            }
            is CodeNode -> TextView(context).apply {
                // Inline code used as a block gets both the span styling from renderCode and a
                // background with 4dp padding on the whole view.
                text = renderCode(node)
                textSize = this@MarkdownViewRenderer.textSize
                applyMarkdownLineSpacing(this)
                setTextColor(codeTextColor)
                setBackgroundColor(codeBgColor)
                val dp = dpToPx(4f).toInt()
                setPadding(dp, dp, dp, dp)
            }
            is CodeBlockNode -> renderCodeBlock(node)
            is LinkNode -> TextView(context).apply {
                text = renderLink(node)
                textSize = this@MarkdownViewRenderer.textSize
                setTextColor(linkColor)
                // LinkMovementMethod makes the URLSpan from renderLink respond to taps. This view
                // gets no line-spacing adjustment.
                movementMethod = LinkMovementMethod.getInstance()
            }
            is ImageNode -> renderImage(node)
            is ListNode -> renderList(node)
            is ListItemNode -> renderListItem(node)
            is TableNode -> renderTable(node)
            is BlockquoteNode -> renderBlockquote(node)
            is HrNode -> renderHr()
            is LineBreakNode -> View(context).apply {
                // At block level, a line break becomes an 8dp empty spacer. Inside inline text it
                // becomes "\n" instead.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    dpToPx(8f).toInt()
                )
            }
            else -> null
        }
    }
    
    private fun renderParagraph(node: ParagraphNode): View {
        // Paragraphs without images take the simpler single-TextView path. TextViews cannot hold
        // image views, so paragraphs with images need a container.
        val hasImage = node.children.any { it is ImageNode }
        if (!hasImage) {
            return renderParagraphAsTextView(node)
        }
        
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, blockSpacingPx(), 0, 0)
            }
        }
        
        // This collects the styled text of consecutive inline children between images, so each run
        // becomes one TextView.
        val pendingText = SpannableStringBuilder()
        
        fun flushPendingText() {
            // Runs that are empty or whitespace-only are dropped. For example, a space between two
            // images does not create an empty TextView.
            if (pendingText.isBlank()) {
                return
            }
            container.addView(createParagraphTextView(pendingText))
            // The builder is cleared so the next run after an image starts from empty text.
            pendingText.clear()
        }
        
        for (child in node.children) {
            if (child is ImageNode) {
                flushPendingText()
                container.addView(renderImage(child))
            } else {
                pendingText.append(renderInlineNode(child))
            }
        }
        
        // This final flush emits any text that follows the last image.
        flushPendingText()
        return container
    }
    
    private fun renderParagraphAsTextView(node: ParagraphNode): TextView {
        val textView = createParagraphTextView()
        
        val spannable = SpannableStringBuilder()
        for (child in node.children) {
            spannable.append(renderInlineNode(child))
        }
        textView.text = spannable
        return textView
    }
    
    private fun applyMarkdownLineSpacing(textView: TextView) {
        // Extra spacing is 0 and the multiplier is 1.5, so each line's pitch is 150% of the font's
        // natural height.
        textView.setLineSpacing(0f, spacingMultiplier)
        // Turning off font padding removes the extra space above the first line and below the
        // last, so spacing comes only from the multiplier and the margins.
        textView.includeFontPadding = false
    }
    
    private fun blockSpacingPx(): Int {
        // The gap equals the extra line spacing: 16 × (1.5 − 1) = 8sp. At font scale 1 and density
        // 2, that is 16 px after truncation by toInt.
        return spToPx(textSize * (spacingMultiplier - 1f)).toInt()
    }
    
    /**
     * If content is null, the text is left unset so the caller can assign it later, as
     * renderParagraphAsTextView does.
     */
    private fun createParagraphTextView(content: CharSequence? = null): TextView {
        return TextView(context).apply {
            textSize = this@MarkdownViewRenderer.textSize
            setTextColor(textColor)
            applyMarkdownLineSpacing(this)
            // This lets any URLSpan in the paragraph text open when tapped.
            movementMethod = LinkMovementMethod.getInstance()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, blockSpacingPx(), 0, 0)
            }
            if (content != null) {
                text = content
            }
        }
    }
    
    private fun renderHeading(node: HeadingNode): TextView {
        // Examples: level 1 gives index 0 (24sp), level 0 or below also gives 24sp, and level 9 is
        // clamped to index 5 (15sp).
        val index = (node.level - 1).coerceIn(0, headingSizes.lastIndex)
        val textSize = headingSizes[index]
        
        val textView = TextView(context).apply {
            // The local textSize shadows the TextView property, so this.textSize is required to
            // write the property from the chosen size.
            this.textSize = textSize
            setTextColor(if (tintHeadingColor) headingColor else textColor)
            setTypeface(null, Typeface.BOLD)
            applyMarkdownLineSpacing(this)
            movementMethod = LinkMovementMethod.getInstance()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val paragraphGapPx = blockSpacingPx()
                // A heading gets twice the block gap above it and one gap below. With a 16 px gap,
                // that is 32 px above and 16 px below.
                setMargins(0, paragraphGapPx * 2, 0, paragraphGapPx)
            }
        }
        
        val spannable = SpannableStringBuilder()
        for (child in node.children) {
            // Only inline children produce text here. An image inside a heading yields empty text.
            spannable.append(renderInlineNode(child))
        }
        textView.text = spannable
        
        return textView
    }
    
    private fun renderText(node: TextNode): CharSequence {
        // Plain text is wrapped without spans, so spans applied by an enclosing strong, emphasis
        // or link node can cover it.
        return SpannableStringBuilder(node.text)
    }
    
    private fun renderStrong(node: StrongNode): CharSequence {
        val spannable = SpannableStringBuilder()
        for (child in node.children) {
            spannable.append(renderInlineNode(child))
        }
        // Appending copies the children's spans, so nested styles survive. The bold span then
        // covers the whole run, and EXCLUSIVE_EXCLUSIVE keeps it from spreading to text appended
        // later.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
    
    private fun renderEmphasis(node: EmphasisNode): CharSequence {
        val spannable = SpannableStringBuilder()
        for (child in node.children) {
            spannable.append(renderInlineNode(child))
        }
        spannable.setSpan(StyleSpan(Typeface.ITALIC), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
    
    private fun renderCode(node: CodeNode): CharSequence {
        // Inline code is colored and set in monospace only. A background appears only when it is
        // rendered as a standalone view in renderNode.
        val spannable = SpannableStringBuilder(node.code)
        spannable.setSpan(ForegroundColorSpan(codeTextColor), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(TypefaceSpan("monospace"), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
    
    private fun renderCodeBlock(node: CodeBlockNode): TextView {
        return TextView(context).apply {
            // Code block text is set without spans, in monospace at a smaller fixed 13sp.
            text = node.code
            setTextColor(codeTextColor)
            typeface = Typeface.MONOSPACE
            textSize = 13f
            applyMarkdownLineSpacing(this)
            setBackgroundColor(codeBgColor)
            val dp = dpToPx(codePadding).toInt()
            setPadding(dp, dp, dp, dp)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, blockSpacingPx(), 0, blockSpacingPx())
            }
        }
    }
    
    private fun renderLink(node: LinkNode): CharSequence {
        val spannable = SpannableStringBuilder()
        for (child in node.children) {
            spannable.append(renderInlineNode(child))
        }
        
        // If the link has no visible text, the URL itself is shown. For example, a link with empty
        // text to a URL displays that URL.
        if (spannable.isEmpty()) {
            spannable.append(node.url)
        }
        
        // The URLSpan opens the URL only when the hosting TextView has LinkMovementMethod. The
        // color span gives links the same fixed color wherever they appear.
        spannable.setSpan(URLSpan(node.url), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(linkColor), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
    
    /**
     * Markdown images (`![alt](url)`) — a bare line or inside a paragraph with other text.
     * Uses Glide with rounded corners.
     */
    private fun renderImage(node: ImageNode): View {
        // The corner radius is computed once per image, in pixels, for the RoundedCorners
        // transform.
        val cornerPx = dpToPx(8f).toInt()
        return ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val paragraphGapPx = blockSpacingPx()
                setMargins(0, paragraphGapPx, 0, paragraphGapPx)
            }
            // With adjustViewBounds on and WRAP_CONTENT height, the view's height follows the
            // loaded image's aspect ratio across the full width.
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = node.alt
            // A blank URL starts no Glide request, so the ImageView stays empty and shows no
            // placeholder.
            if (node.url.isNotBlank()) {
                // CenterInside scales the bitmap to fit before RoundedCorners rounds it. The same
                // placeholder drawable shows while loading and after a failed load.
                Glide.with(context)
                    .load(node.url)
                    .transform(
                        CenterInside(),
                        RoundedCorners(cornerPx)
                    )
                    .placeholder(R.mipmap.ps_ic_placeholder)
                    .error(R.mipmap.ps_ic_placeholder)
                    .into(this)
            }
        }
    }
    
    private fun renderList(node: ListNode): LinearLayout {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                val paragraphGapPx = blockSpacingPx()
                setMargins(0, paragraphGapPx, 0, paragraphGapPx)
            }
        }
        
        // Numbers come from start plus each child's index. With start 3, three items show 3., 4.
        // and 5. The index counts every child, so a child that is not an item still uses up a
        // number.
        val startNumber = node.start
        node.children.forEachIndexed { index, child ->
            if (child is ListItemNode) {
                // Only the first item skips the top margin, because the list container already
                // adds a gap above the whole list.
                val itemView = renderListItem(child, node.ordered, startNumber + index, index == 0)
                container.addView(itemView)
            }
        }
        
        return container
    }
    
    /**
     * These defaults apply when renderNode renders a lone item: a bullet and no top margin.
     */
    private fun renderListItem(
        node: ListItemNode,
        ordered: Boolean = false,
        number: Int = 1,
        isFirstItem: Boolean = true
    ): LinearLayout {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                if (!isFirstItem) {
                    topMargin = blockSpacingPx()
                }
            }
        }
        
        val bullet = TextView(context).apply {
            // An ordered item shows its number with a dot and a space, for example "3. ", and an
            // unordered item shows a bullet.
            text = if (ordered) "$number. " else "• "
            setTextColor(textColor)
            textSize = this@MarkdownViewRenderer.textSize
            applyMarkdownLineSpacing(this)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        container.addView(bullet)
        
        val content = TextView(context).apply {
            textSize = this@MarkdownViewRenderer.textSize
            setTextColor(textColor)
            applyMarkdownLineSpacing(this)
            movementMethod = LinkMovementMethod.getInstance()
            // A width of 0 with weight 1 gives the text all the width left after the bullet, so
            // wrapped lines stay indented past the marker.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
        }
        
        val spannable = SpannableStringBuilder()
        // Item children go through renderInlineNode, so a nested list or other block inside an
        // item produces no text.
        for (child in node.children) {
            spannable.append(renderInlineNode(child))
        }
        content.text = spannable
        container.addView(content)
        
        return container
    }
    
    private fun renderTable(node: TableNode): LinearLayout {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The border color fills the container, and 1dp of padding lets it show as an outer
            // border around the table.
            setBackgroundColor(tableBorderColor)
            val pad = dpToPx(1f).toInt()
            setPadding(pad, pad, pad, pad)
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, blockSpacingPx(), 0, blockSpacingPx())
            }
        }
        
        val table = TableLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Stretching all columns makes them share the table width. The weighted cell params in
            // renderTableRow reinforce this.
            isStretchAllColumns = true
        }
        
        // The header row, if present, is added first, and then the body rows. Children that are
        // not TableRowNode are skipped.
        node.headerRow?.let { headerRow ->
            val headerView = renderTableRow(headerRow, isHeader = true)
            table.addView(headerView)
        }
        
        for (child in node.children) {
            if (child is TableRowNode) {
                val rowView = renderTableRow(child, isHeader = false)
                table.addView(rowView)
            }
        }
        
        container.addView(table)
        return container
    }
    
    private fun renderTableRow(node: TableRowNode, isHeader: Boolean): TableRow {
        val row = TableRow(context).apply {
            // The row's background uses the border color, which shows through the 1dp margins
            // between cells as grid lines.
            setBackgroundColor(tableBorderColor)
        }
        
        node.cells.forEachIndexed { index, cell ->
            val cellView = TextView(context).apply {
                textSize = this@MarkdownViewRenderer.textSize
                setTextColor(textColor)
                applyMarkdownLineSpacing(this)
                movementMethod = LinkMovementMethod.getInstance()
                
                if (isHeader) {
                    setTypeface(null, Typeface.BOLD)
                    setBackgroundColor(tableHeaderBgColor)
                } else {
                    setBackgroundColor(tableCellBgColor)
                }
                
                setPadding(
                    dpToPx(12f).toInt(),
                    dpToPx(8f).toInt(),
                    dpToPx(12f).toInt(),
                    dpToPx(8f).toInt()
                )
                gravity = Gravity.CENTER_VERTICAL
                
                // Width 0 with weight 1 gives equal columns. MATCH_PARENT height makes each cell
                // as tall as the tallest cell in its row, so cell backgrounds line up.
                layoutParams = TableRow.LayoutParams(
                    0,
                    TableRow.LayoutParams.MATCH_PARENT,
                    1f
                ).apply {
                    // The first cell has no start margin, because the container's 1dp padding
                    // already draws the left edge.
                    if (index > 0) {
                        marginStart = dpToPx(1f).toInt()
                    }
                    // Body cells get a 1dp top margin, which draws the line between rows. The
                    // header needs none because the container padding draws the top edge.
                    topMargin = if (isHeader) 0 else dpToPx(1f).toInt()
                }
            }
            
            val spannable = SpannableStringBuilder()
            for (child in cell.children) {
                spannable.append(renderInlineNode(child))
            }
            cellView.text = spannable
            
            row.addView(cellView)
        }
        
        return row
    }
    
    private fun renderBlockquote(node: BlockquoteNode): LinearLayout {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The quote color fills the whole block background, padded 12dp horizontally and 8dp
            // vertically, not just a side bar.
            setBackgroundColor(blockquoteBorderColor)
            setPadding(
                dpToPx(12f).toInt(),
                dpToPx(8f).toInt(),
                dpToPx(12f).toInt(),
                dpToPx(8f).toInt()
            )
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The quote is indented 8dp from the start and separated from neighbors by the
                // block gap above and below.
                setMargins(dpToPx(8f).toInt(), blockSpacingPx(), 0, blockSpacingPx())
            }
        }
        
        for (child in node.children) {
            // Children go through renderNode rather than the inline path, so paragraphs, lists and
            // nested quotes render as full blocks.
            renderNode(child)?.let { container.addView(it) }
        }
        
        return container
    }
    
    private fun renderHr(): View {
        return View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(1f).toInt()
            ).apply {
                // The rule is a 1dp line with twice the block gap above and below it. With a 16 px
                // gap, that is 32 px on each side.
                val gap = blockSpacingPx() * 2
                setMargins(0, gap, 0, gap)
            }
            setBackgroundColor(tableBorderColor)
        }
    }
    
    private fun renderLineBreak(): CharSequence {
        // Inside inline text, a line break becomes a newline in the TextView instead of a separate
        // view.
        return "\n"
    }
    
    private fun renderInlineNode(node: MarkdownNode): CharSequence {
        // Anything that is not inline produces empty text. Images, lists and tables vanish in
        // inline contexts, except that paragraphs pull images out first.
        return when (node) {
            is TextNode -> renderText(node)
            is StrongNode -> renderStrong(node)
            is EmphasisNode -> renderEmphasis(node)
            is CodeNode -> renderCode(node)
            is LinkNode -> renderLink(node)
            is LineBreakNode -> renderLineBreak()
            else -> SpannableStringBuilder()
        }
    }
    
    private fun dpToPx(dp: Float): Float {
        // This converts dp to pixels using the screen density. For example, 8dp at density 2.0
        // becomes 16f, which callers truncate with toInt.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }
    
    private fun spToPx(sp: Float): Float {
        // Unlike dp, sp also applies the user's font scale, so block gaps grow along with body
        // text.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            context.resources.displayMetrics
        )
    }
}
