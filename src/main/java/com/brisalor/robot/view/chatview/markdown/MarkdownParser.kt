/*
 * Turns a Markdown string into a tree of nodes rooted in a DocumentNode. It scans the lines once.
 * parse tries the block rules in a fixed order, and the matching helper returns its node plus the
 * index of the first line it did not consume, wrapped in ParseResult. Block helpers pass their
 * text to parseInline, which scans characters and calls span helpers. Those helpers call
 * parseInline again on their inner text, so spans can nest. Every node takes its id from one
 * instance counter, and parse resets that counter at the start of each document.
 */
package com.brisalor.robot.view.chatview.markdown

/**
 * Markdown 解析器
 *
 * 将 Markdown 文本解析为 AST 节点树。
 * 支持：标题、段落、加粗、斜体、行内代码、代码块、列表、引用、表格、链接、图片。
 */
class MarkdownParser {

    /**
     * Only generateId advances this counter, and parse resets it, so ids are unique within one
     * document but repeat across documents parsed by the same instance.
     */
    private var nodeIdCounter = 0

    /**
     * 解析 Markdown 文本并返回文档根节点。
     *
     * @param markdown Markdown 格式文本
     * @return DocumentNode 根节点
     */
    fun parse(markdown: String): DocumentNode {
        // Because of this reset, the root of every document gets "node_0".
        nodeIdCounter = 0
        val doc = DocumentNode(id = generateId())
        
        // Blank input yields a root with no children, but the root still consumes "node_0".
        if (markdown.isBlank()) return doc
        
        // Splitting is on "\n" only, so with "\r\n" input each line keeps a trailing '\r'; trim()
        // removes it for the checks, but untrimmed copies such as code block lines keep it.
        val lines = markdown.split("\n")
        var i = 0
        
        while (i < lines.size) {
            val line = lines[i]
            val startPos = i
            
            // The first matching branch wins. For example "***" becomes a divider rather than a
            // list because it lacks the space that isUnorderedListItem needs, and "- a | b"
            // followed by a line with '|' becomes a table because the table test comes before the
            // list test.
            when {
                // 代码块
                line.trim().startsWith("```") -> {
                    val result = parseCodeBlock(lines, i)
                    doc.children.add(result.node)
                    i = result.nextIndex
                }
                // 表格
                line.contains("|") && i + 1 < lines.size && lines[i + 1].contains("|") -> {
                    val result = parseTable(lines, i)
                    doc.children.add(result.node)
                    i = result.nextIndex
                }
                // 分隔线
                line.trim().matches(Regex("^[-*_]{3,}$")) -> {
                    doc.children.add(HrNode(id = generateId()))
                    i++
                }
                // 引用
                line.trim().startsWith(">") -> {
                    val result = parseBlockquote(lines, i)
                    doc.children.add(result.node)
                    i = result.nextIndex
                }
                // 列表
                isUnorderedListItem(line.trim()) || isOrderedListItem(line.trim()) -> {
                    val result = parseList(lines, i)
                    doc.children.add(result.node)
                    i = result.nextIndex
                }
                // 标题
                line.trim().startsWith("#") -> {
                    doc.children.add(parseHeading(line))
                    i++
                }
                // 图片（块级）
                line.trim().startsWith("![") -> {
                    val image = parseBlockImage(line.trim())
                    if (image != null) {
                        doc.children.add(image)
                    } else {
                        val para = ParagraphNode(id = generateId())
                        para.children.addAll(parseInline(line))
                        doc.children.add(para)
                    }
                    i++
                }
                // 空行
                line.isBlank() -> {
                    i++
                }
                // 段落
                else -> {
                    val result = parseParagraph(lines, i)
                    doc.children.add(result.node)
                    i = result.nextIndex
                }
            }
            // Safety: prevent infinite loop
            if (i == startPos) {
                i++
            }
        }
        
        return doc
    }

    /**
     * 解析标题行。
     */
    private fun parseHeading(line: String): HeadingNode {
        val trimmed = line.trim()
        var level = 0
        // Counts the leading '#' characters before the cap is applied. For "#######x", level
        // reaches 7, the cap makes it 6, and substring(6) leaves "#x" as the heading text.
        while (level < trimmed.length && trimmed[level] == '#') level++
        level = level.coerceAtMost(6)
        val content = trimmed.substring(level).trim()
        
        val heading = HeadingNode(id = generateId(), level = level)
        heading.children.addAll(parseInline(content))
        return heading
    }

    /**
     * 解析段落，收集连续的非空行直到空行或其他块级元素。
     */
    private fun parseParagraph(lines: List<String>, startIndex: Int): ParseResult<ParagraphNode> {
        // Collects consecutive lines into one paragraph and puts a LineBreakNode between them. It
        // stops at a blank line or at any line that parse would start a different block with, so
        // the returned index is exactly where the next block begins.
        val paragraph = ParagraphNode(id = generateId())
        val inlineNodes = mutableListOf<MarkdownNode>()
        var i = startIndex

        while (i < lines.size) {
            val line = lines[i]
            if (line.isBlank()) break
            val trimmed = line.trim()

            // 遇到块级元素停止
            if (trimmed.startsWith("#") || 
                trimmed.startsWith(">") || 
                trimmed.startsWith("![") ||
                isUnorderedListItem(trimmed) || 
                isOrderedListItem(trimmed) ||
                line.contains("|") && i + 1 < lines.size && lines[i + 1].contains("|") ||
                trimmed.startsWith("```") ||
                trimmed.matches(Regex("^[-*_]{3,}$"))
            ) {
                break
            }

            // 段落内的行之间插入换行节点
            if (inlineNodes.isNotEmpty()) {
                inlineNodes.add(LineBreakNode(id = generateId()))
            }

            // The line is passed without trimming, so its leading spaces stay in the text.
            inlineNodes.addAll(parseInline(line))
            i++
        }

        paragraph.children.addAll(inlineNodes)
        return ParseResult(paragraph, i)
    }

    /**
     * 解析行内内容：处理加粗、斜体、行内代码、链接、图片。
     */
    private fun parseInline(text: String): List<MarkdownNode> {
        // Scans the text one position at a time. When a span helper fails, only the single marker
        // character is emitted as text and the scan moves on by one, so an unmatched '*', '`' or
        // '[' appears literally.
        val result = mutableListOf<MarkdownNode>()
        var i = 0

        while (i < text.length) {
            val startPos = i
            when {
                // 行内代码
                text[i] == '`' -> {
                    val codeResult = parseInlineCode(text, i)
                    if (codeResult != null) {
                        result.add(codeResult.node)
                        i = codeResult.nextIndex
                    } else {
                        result.add(TextNode(id = generateId(), text = text[i].toString()))
                        i++
                    }
                }
                // 内联图片
                text[i] == '!' && i + 1 < text.length && text[i + 1] == '[' -> {
                    val imgResult = parseInlineImage(text, i)
                    if (imgResult != null) {
                        result.add(imgResult.node)
                        i = imgResult.nextIndex
                    } else {
                        result.add(TextNode(id = generateId(), text = text[i].toString()))
                        i++
                    }
                }
                // 链接
                text[i] == '[' -> {
                    val linkResult = parseLink(text, i)
                    if (linkResult != null) {
                        result.add(linkResult.node)
                        i = linkResult.nextIndex
                    } else {
                        result.add(TextNode(id = generateId(), text = text[i].toString()))
                        i++
                    }
                }
                // 加粗
                i + 1 < text.length && text[i] == '*' && text[i + 1] == '*' -> {
                    val strongResult = parseStrong(text, i)
                    if (strongResult != null) {
                        result.add(strongResult.node)
                        i = strongResult.nextIndex
                    } else {
                        result.add(TextNode(id = generateId(), text = text[i].toString()))
                        i++
                    }
                }
                // 斜体
                text[i] == '*' -> {
                    val emResult = parseEmphasis(text, i)
                    if (emResult != null) {
                        result.add(emResult.node)
                        i = emResult.nextIndex
                    } else {
                        result.add(TextNode(id = generateId(), text = text[i].toString()))
                        i++
                    }
                }
                // 普通文本
                else -> {
                    // There is no branch for ']', '(' or ')', so those characters reach this
                    // plain-text branch, which always consumes at least its first character.
                    val textResult = parsePlainText(text, i)
                    result.add(textResult.node)
                    i = textResult.nextIndex
                }
            }
            // 安全防护：防止死循环
            if (i == startPos) {
                result.add(TextNode(id = generateId(), text = text[i].toString()))
                i++
            }
        }

        return result
    }

    /**
     * Takes the characters up to the next backtick verbatim, with no inline parsing. An unclosed
     * span returns null. For "`a`b", the result is a CodeNode with "a" and nextIndex 3.
     */
    private fun parseInlineCode(text: String, startIndex: Int): ParseResult<CodeNode>? {
        var i = startIndex + 1
        val code = StringBuilder()
        while (i < text.length && text[i] != '`') {
            code.append(text[i])
            i++
        }
        if (i >= text.length) return null
        return ParseResult(CodeNode(id = generateId(), code = code.toString()), i + 1)
    }

    /**
     * The link text runs to the first ']', which must be followed immediately by '(', and the URL
     * runs to the first ')'. For "[x](u)", nextIndex is 6. The link text is parsed recursively,
     * but the URL is kept raw.
     */
    private fun parseLink(text: String, startIndex: Int): ParseResult<LinkNode>? {
        if (text[startIndex] != '[') return null
        var i = startIndex + 1
        
        // 链接文字
        val linkText = StringBuilder()
        while (i < text.length && text[i] != ']') {
            linkText.append(text[i])
            i++
        }
        if (i >= text.length || text[i] != ']') return null
        i++
        
        if (i >= text.length || text[i] != '(') return null
        i++
        
        // 链接地址
        val url = StringBuilder()
        while (i < text.length && text[i] != ')') {
            url.append(text[i])
            i++
        }
        if (i >= text.length || text[i] != ')') return null
        i++
        
        val link = LinkNode(id = generateId(), url = url.toString())
        link.children.addAll(parseInline(linkText.toString()))
        return ParseResult(link, i)
    }

    /**
     * Looks for the first following "**". For "**a**", the content is "a" and nextIndex is 5. The
     * content is parsed again, so "**a *b***" nests an emphasis inside the strong node.
     */
    private fun parseStrong(text: String, startIndex: Int): ParseResult<StrongNode>? {
        if (startIndex + 1 >= text.length || text[startIndex] != '*' || text[startIndex + 1] != '*') return null
        var i = startIndex + 2
        val content = StringBuilder()
        var found = false
        while (i + 1 < text.length) {
            if (text[i] == '*' && text[i + 1] == '*') {
                i += 2
                found = true
                break
            }
            content.append(text[i])
            i++
        }
        if (!found) return null
        
        val strong = StrongNode(id = generateId())
        strong.children.addAll(parseInline(content.toString()))
        return ParseResult(strong, i)
    }

    /**
     * The span closes at the next '*' of any kind. For "*a*", nextIndex is 3. With no closing star
     * it returns null and the star is emitted as text.
     */
    private fun parseEmphasis(text: String, startIndex: Int): ParseResult<EmphasisNode>? {
        if (text[startIndex] != '*') return null
        var i = startIndex + 1
        val content = StringBuilder()
        var found = false
        while (i < text.length) {
            if (text[i] == '*') {
                i++
                found = true
                break
            }
            content.append(text[i])
            i++
        }
        if (!found) return null
        
        val em = EmphasisNode(id = generateId())
        em.children.addAll(parseInline(content.toString()))
        return ParseResult(em, i)
    }

    /**
     * The first character is appended unconditionally, which guarantees progress even when it is a
     * stop character. For "ab]c", the first call returns "ab" with nextIndex 2, and the next call,
     * starting at ']', returns "]c".
     */
    private fun parsePlainText(text: String, startIndex: Int): ParseResult<TextNode> {
        // This empty result happens only when the start is at the end of the text, and parseInline
        // never calls it there.
        if (startIndex >= text.length) return ParseResult(TextNode(id = generateId(), text = ""), startIndex)
        val content = StringBuilder()
        content.append(text[startIndex])
        var i = startIndex + 1
        
        while (i < text.length) {
            val c = text[i]
            // 遇到特殊字符停止
            if (c == '`' || c == '[' || c == '*' || c == ']' || c == '(' || c == ')' || 
                c == '!' && i + 1 < text.length && text[i + 1] == '[') {
                break
            }
            content.append(c)
            i++
        }
        
        return ParseResult(
            TextNode(id = generateId(), text = content.toString()),
            i
        )
    }

    /**
     * The language is whatever follows the opening fence on the trimmed line: "```kotlin" gives
     * "kotlin", " kotlin" keeps its leading space, and a bare fence gives null. Any later line
     * whose trimmed form starts with three backticks closes the block. Without a closing fence,
     * the block consumes the rest of the input.
     */
    private fun parseCodeBlock(lines: List<String>, startIndex: Int): ParseResult<CodeBlockNode> {
        val firstLine = lines[startIndex].trim()
        val language = firstLine.substring(3).takeIf { it.isNotBlank() }
        
        val code = StringBuilder()
        var i = startIndex + 1
        
        while (i < lines.size) {
            val line = lines[i].trim()
            if (line.startsWith("```")) {
                i++
                break
            }
            // A "\n" is added only once some code exists, so leading empty lines disappear; the
            // lines "" and "x" give "x". Other lines are kept untrimmed.
            if (code.isNotEmpty()) code.append("\n")
            code.append(lines[i])
            i++
        }
        
        return ParseResult(
            CodeBlockNode(id = generateId(), language = language, code = code.toString()),
            i
        )
    }

    /**
     * The first line is the header row. The optional separator line is skipped, and every later
     * line containing '|' becomes a data row, until a line without '|' appears, including a blank
     * one.
     */
    private fun parseTable(lines: List<String>, startIndex: Int): ParseResult<TableNode> {
        var i = startIndex
        val headerRow = parseTableRow(lines[i], true)
        
        i++
        // 跳过分隔行
        if (i < lines.size && lines[i].trim().matches(Regex("^[\\s|:-]*-[\\s|:-]*$"))) {
            i++
        }
        
        val dataRows = mutableListOf<TableRowNode>()
        while (i < lines.size) {
            val line = lines[i]
            if (!line.contains("|")) break
            dataRows.add(parseTableRow(line, false))
            i++
        }
        
        val table = TableNode(id = generateId(), headerRow = headerRow, children = dataRows.toMutableList())
        return ParseResult(table, i)
    }

    private fun parseTableRow(line: String, isHeader: Boolean): TableRowNode {
        // Outer pipes are optional and empty cells are kept, so "| a | | b |" gives three cells;
        // rows may differ in cell count.
        val cellTexts = line.trim().removePrefix("|").removeSuffix("|").split("|")
            .map { it.trim() }
        
        val row = TableRowNode(id = generateId())
        for (cellText in cellTexts) {
            val cell = TableCellNode(id = generateId())
            cell.children.addAll(parseInline(cellText))
            row.cells.add(cell)
        }
        return row
    }

    /**
     * Each quoted line becomes its own paragraph, with no line breaks merged. Only one '>' is
     * removed, so ">> x" gives the text "> x". Empty quote lines add nothing but do not end the
     * quote; only a line not starting with '>' does.
     */
    private fun parseBlockquote(lines: List<String>, startIndex: Int): ParseResult<BlockquoteNode> {
        val blockquote = BlockquoteNode(id = generateId())
        var i = startIndex
        while (i < lines.size && lines[i].trim().startsWith(">")) {
            val content = lines[i].trim().substring(1).trim()
            if (content.isNotEmpty()) {
                val para = ParagraphNode(id = generateId())
                para.children.addAll(parseInline(content))
                blockquote.children.add(para)
            }
            i++
        }
        return ParseResult(blockquote, i)
    }

    private fun parseList(lines: List<String>, startIndex: Int): ParseResult<ListNode> {
        val firstLine = lines[startIndex].trim()
        // The ordered flag and the start number come only from the first item; later items of
        // either kind join the same list. For "3. a", substringBefore gives "3", so start is 3.
        val ordered = isOrderedListItem(firstLine)
        val start = if (ordered) {
            firstLine.substringBefore(".").toIntOrNull() ?: 1
        } else 1
        
        val list = ListNode(id = generateId(), ordered = ordered, start = start)
        var i = startIndex
        
        while (i < lines.size) {
            val line = lines[i].trim()
            // Blank lines are skipped instead of ending the list, so two lists separated only by
            // blank lines become one.
            if (line.isEmpty()) {
                i++
                continue
            }
            if (!isUnorderedListItem(line) && !isOrderedListItem(line)) break
            
            // 提取列表项内容
            val prefixLength = line.indexOf(' ') + 1
            val content = line.substring(prefixLength)
            
            val item = ListItemNode(id = generateId())
            item.children.addAll(parseInline(content))
            list.children.add(item)
            i++
        }
        
        return ParseResult(list, i)
    }

    /**
     * Parsing starts at index 0 of the already trimmed line, so the image must open the line.
     */
    private fun parseBlockImage(line: String): ImageNode? {
        // 匹配 ![alt](url) 格式
        val result = parseInlineImage(line, 0) ?: return null
        // The image must fill the whole line; with trailing text this returns null and the caller
        // emits the line as a paragraph.
        if (result.nextIndex < line.length && line.substring(result.nextIndex).isNotBlank()) return null
        return result.node
    }

    /**
     * Uses the same bracket scan as parseLink, but the alt text stays a raw string and a blank alt
     * becomes null. For "![](a.png)", alt is null, url is "a.png" and nextIndex is 10.
     */
    private fun parseInlineImage(text: String, startIndex: Int): ParseResult<ImageNode>? {
        if (startIndex + 1 >= text.length || text[startIndex] != '!' || text[startIndex + 1] != '[') return null
        var i = startIndex + 2
        
        // alt text
        val alt = StringBuilder()
        while (i < text.length && text[i] != ']') {
            alt.append(text[i])
            i++
        }
        if (i >= text.length || text[i] != ']') return null
        i++
        
        if (i >= text.length || text[i] != '(') return null
        i++
        
        // URL
        val url = StringBuilder()
        while (i < text.length && text[i] != ')') {
            url.append(text[i])
            i++
        }
        if (i >= text.length || text[i] != ')') return null
        i++
        
        return ParseResult(
            ImageNode(id = generateId(), url = url.toString(), alt = alt.toString().takeIf { it.isNotBlank() }),
            i
        )
    }

    /**
     * The post-increment makes the first id of each parse "node_0".
     */
    private fun generateId(): String = "node_${nodeIdCounter++}"

    private fun isUnorderedListItem(line: String): Boolean {
        // The marker must be followed by a space, so "-a" or a marker followed by a tab is not a
        // list item.
        return line.startsWith("- ") || line.startsWith("* ") || line.startsWith("+ ")
    }

    private fun isOrderedListItem(line: String): Boolean {
        // Requires digits, a '.' and then whitespace, so "1)" or "1.x" is not an ordered item.
        return Regex("^\\d+\\.\\s").find(line) != null
    }

    /**
     * 解析结果包装类。
     */
    private data class ParseResult<T>(
        val node: T,
        val nextIndex: Int
    )
}
