/*
 * Implements a multi-line, line-numbered code editor widget for JavaScript-like text, with syntax
 * coloring, tab expansion, two scrollbars, a caret and selection, and an autocomplete popup with
 * an inline ghost suggestion. The whole document lives in one String, and caret, selection and
 * line tables are all character offsets into it; drawing and mouse hit-testing map those offsets
 * through a per-line tab-expanded copy, since a tab is drawn as spaces. Every change goes through
 * write, an erase or a delete, is kept only if textPredicate accepts it, and then runs onChanged,
 * which rebuilds line starts, block-comment state, the identifier index and layout in that order.
 * Rendering reads those tables and the scroll fields each frame and lays out again first. The key,
 * char and mouse handlers let an open popup take navigation keys and clicks before normal editing
 * sees them.
 */
package com.zalnolia.androids.client.screen.widgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1144;
import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_3544;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_5481;
import net.minecraft.class_6381;
import net.minecraft.class_6382;
import net.minecraft.class_8666;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class TextEditor extends class_339 {
    // -----------------------------------------------------------------------
    // Constants & theme
    // -----------------------------------------------------------------------
    public static final int DEFAULT_EDITABLE_COLOR = -2039584;

    private static final class_8666 TEXTURES =
            new class_8666(class_2960.method_60656("widget/text_field"), class_2960.method_60656("widget/text_field_highlighted"));

    /**
     * The caret is drawn while the time since the last focus gain, divided by this, is even, so it
     * is on for the first period after focus, off for the next, and so on.
     */
    private static final int BLINK_MS = 300;
    private static final int VERTICAL_CURSOR_COLOR = -13553359;
    /**
     * Padding on each side of the content area; updateLayout applies it only while drawsBackground
     * is true.
     */
    private static final int PADDING_X = 4;
    private static final int PADDING_Y = 4;

    /**
     * Gutter width is these two pads plus the measured width of the highest line number,
     * recomputed in updateLayout.
     */
    private static final int GUTTER_LEFT_PAD = 4;
    private static final int GUTTER_RIGHT_PAD = 6;
    private static final int GUTTER_SEPARATOR_COLOR = 0xFF666666;

    /**
     * Fills for the caret's line in the text area and in the gutter; both are drawn only while
     * method_25370() holds.
     */
    private static final int CURRENT_LINE_BG = 0x22FFFFFF;
    private static final int CURRENT_LINE_GUTTER_BG = 0x11FFFFFF;
    private static final int CURRENT_LINE_NUMBER_COLOR = 0xFFFFFFFF;

    /**
     * Each bar that is needed takes this many pixels away from the content width or height.
     */
    private static final int SCROLLBAR_THICKNESS = 8;
    private static final int SCROLLBAR_TRACK_COLOR = 0xFF202020;
    private static final int SCROLLBAR_THUMB_COLOR  = 0xFF555555;
    private static final int SCROLLBAR_THUMB_HOVER  = 0xFF777777;
    /**
     * Lower bound for either thumb's length, so a long text still leaves a thumb that can be
     * grabbed.
     */
    private static final int SCROLLBAR_MIN_THUMB = 10;

    // Syntax colors
    private static final int COLOR_COMMENT = 0xFF6A9955;
    private static final int COLOR_STRING  = 0xFFCE9178;
    private static final int COLOR_NUMBER  = 0xFFD19A66;
    private static final int COLOR_KEYWORD = 0xFF569CD6;
    private static final int COLOR_REGEX   = 0xFF4EC9B0; // regex literal color

    /**
     * Serves both the highlighter, which gives these words COLOR_KEYWORD, and identifier
     * autocomplete, which offers every one of them as a candidate.
     */
    private static final Set<String> JS_KEYWORDS = Set.of(
            "break","case","catch","class","const","continue","debugger","default","delete","do","else",
            "export","extends","finally","for","function","if","import","in","instanceof","let","new",
            "return","super","switch","this","throw","try","typeof","var","void","while","with","yield","enum",
            "await","async","of"
    );
    /**
     * Drawn in the keyword color too, and offered alongside keywords in identifier completion.
     */
    private static final Set<String> JS_LITERALS = Set.of("true","false","null","undefined","NaN","Infinity");

    // -----------------------------------------------------------------------
    // Autocomplete
    // -----------------------------------------------------------------------
    private enum AcMode { IDENT, MEMBER }
    /**
     * Sets the popup icon and the sort order: VALUE items sort before FUNCTION items among equal
     * prefix matches.
     */
    private enum AcKind { FUNCTION, VALUE }

    /**
     * One popup row; identifier completion always builds VALUE items, member completion builds
     * both kinds.
     */
    private static final class AcItem {
        final String label;
        final AcKind kind;
        AcItem(String label, AcKind kind) { this.label = label; this.kind = kind; }
    }

    /**
     * Number of popup rows shown at once, and also the step PageUp and PageDown move the selection
     * by.
     */
    private static final int AC_MAX_ROWS = 8;
    private static final int AC_PAD_X = 4;
    private static final int AC_PAD_Y = 2;
    private static final int AC_BG     = 0xF0202020;
    private static final int AC_BORDER = 0xFF909090;
    private static final int AC_HILITE_BG = 0xFF2A4B7C;
    private static final int AC_TEXT      = 0xFFE0E0E0;
    private static final int AC_TEXT_SEL  = 0xFFFFFFFF;
    /**
     * Icon column width; the label starts AC_ICON_W + AC_ICON_GAP past the left padding.
     */
    private static final int AC_ICON_W    = 10;
    private static final int AC_ICON_GAP  = 4;
    private static final int AC_ICON_FUNC_COLOR  = 0xFF4FC1FF;
    private static final int AC_ICON_VALUE_COLOR = 0xFFFFC66D;

    // Member suggestions
    private static final Set<String> JS_MEMBER_COMMON_VALUES = Set.of("length");

    /**
     * Offered after 'Array.' and, together with the string members, after any other base word.
     */
    private static final Set<String> JS_MEMBER_ARRAY_FUNCS = Set.of(
            "map","filter","reduce","forEach","slice","splice","push","pop","shift","unshift",
            "find","findIndex","includes","indexOf","concat","join","every","some","flat","flatMap",
            "sort","reverse"
    );
    /**
     * The same set instance as JS_MEMBER_COMMON_VALUES, as is JS_MEMBER_STRING_VALUES below.
     */
    private static final Set<String> JS_MEMBER_ARRAY_VALUES = JS_MEMBER_COMMON_VALUES;

    private static final Set<String> JS_MEMBER_STRING_FUNCS = Set.of(
            "charAt","charCodeAt","codePointAt","concat","includes","indexOf","lastIndexOf",
            "startsWith","endsWith","padStart","padEnd","repeat","replace","replaceAll",
            "slice","split","substring","toLowerCase","toUpperCase","trim","trimStart","trimEnd",
            "localeCompare","match","matchAll"
    );
    private static final Set<String> JS_MEMBER_STRING_VALUES = JS_MEMBER_COMMON_VALUES;

    private static final Set<String> JS_MEMBER_CONSOLE_FUNCS = Set.of(
            "log","info","warn","error","debug","time","timeEnd","table","dir","group","groupEnd",
            "trace","clear","count","countReset"
    );

    private static final Set<String> JS_MEMBER_PROMISE_FUNCS = Set.of(
            "then","catch","finally"
    );

    /**
     * Offered as VALUE items after 'Math.', so they sort ahead of the Math functions.
     */
    private static final Set<String> JS_MATH_CONSTS = Set.of(
            "E","PI","LN2","LN10","LOG2E","LOG10E","SQRT1_2","SQRT2"
    );
    private static final Set<String> JS_MATH_FUNCS = Set.of(
            "abs","acos","acosh","asin","asinh","atan","atan2","atanh","cbrt","ceil","clz32","cos","cosh",
            "exp","expm1","floor","fround","hypot","imul","log","log1p","log2","log10","max","min","pow",
            "random","round","sign","sin","sinh","sqrt","tan","tanh","trunc"
    );

    // -----------------------------------------------------------------------
    // Editor core fields
    // -----------------------------------------------------------------------
    private final class_327 textRenderer;
    // Identifier index for autocomplete (e.g., variables/functions seen in text)
    private final Set<String> identIndex = new LinkedHashSet<>(256);
    /**
     * The popup state that follows is valid only while this is true; openAutocomplete and
     * refreshAutocomplete set it to whether any match exists, and hideAutocomplete clears it along
     * with the list.
     */
    private boolean acVisible = false;
    private AcMode acMode = AcMode.IDENT;
    private List<AcItem> acMatches = Collections.emptyList();
    private int acSelected = 0;
    private int acScroll = 0;
    /**
     * Popup rectangle in screen pixels, set by layoutAutocompletePopup and read by hit-testing and
     * drawing; it is stale while the popup is hidden.
     */
    private int acX, acY, acW, acH;
    /**
     * Offset where the word being completed starts; acceptAutocomplete replaces the text from here
     * to the caret.
     */
    private int acPrefixStart = 0;
    private String acPrefix = "";
    /**
     * Each tab expands to exactly this many spaces wherever it sits, not to the next multiple of
     * it.
     */
    private static final int TAB_SIZE_SPACES = 4;

    /**
     * Entry i tells whether a block comment is still open when line i begins; rebuilt by
     * onChanged, and empty until the first change, which drawHighlightedLine guards against.
     */
    private boolean[] blockCommentOpenAtLineStart = new boolean[0];

    private String text = "";
    /**
     * Checked by write for remaining room and by setText and setMaxLength for truncation;
     * eraseCharactersTo and deleteSelection only ever shorten the text.
     */
    private int maxLength = 1_000_000;
    private boolean drawsBackground = true;
    /**
     * While false, method_25365 ignores requests to lose focus but still accepts gaining it.
     */
    private boolean focusUnlocked = true;
    private boolean editable = true;
    private boolean centered = false;
    private boolean textShadow = true;

    // Selection/caret offsets (0..text.length())
    private int selectionStart = 0;
    /**
     * selectionStart is the caret and the end that moves; selectionEnd is the anchor. They may be
     * in either order, so readers take min and max.
     */
    private int selectionEnd = 0;

    // Avoid keeping OS/IME callbacks from double-adding the typed character
    private boolean suppressEnterChar = false;
    private boolean suppressTabChar   = false;

    private int editableColor = DEFAULT_EDITABLE_COLOR;
    private int uneditableColor = -9408400;

    /**
     * Ghost text drawn right after the caret when nothing is selected; autocomplete sets it to the
     * untyped rest of the best match.
     */
    @Nullable private String suggestion;
    @Nullable private Consumer<String> changedListener;
    /**
     * Every new text from setText, write, eraseCharactersTo or deleteSelection must pass this or
     * the change is dropped whole; setMaxLength truncates without asking it.
     */
    private Predicate<String> textPredicate = Objects::nonNull;
    private BiFunction<String, Integer, class_5481> renderTextProvider = (string, offset) -> class_5481.method_30747(string, class_2583.field_24360);
    @Nullable private class_2561 placeholder;

    /**
     * Start time for the caret blink; reset when focus is gained so the caret shows at once.
     */
    private long lastSwitchFocusTime = class_156.method_658();

    // Layout
    private int contentX, contentY, gutterWidth, contentWidth, contentHeight;
    /**
     * Whole text rows that fit in contentHeight, never below 1.
     */
    private int visibleLines;

    // Lines
    private int[] lineStarts = new int[] { 0 };

    // Scrolling
    private int firstVisibleLine = 0;
    /**
     * Highest allowed firstVisibleLine: the line count minus visibleLines, or 0.
     */
    private int vScrollMax = 0;
    /**
     * Horizontal scroll in pixels of the tab-expanded text, kept within 0..hScrollMax.
     */
    private int hScrollPx = 0;
    private int hScrollMax = 0;

    // Scrollbars
    private boolean vNeeded = false;
    private boolean hNeeded = false;
    /**
     * Track rectangles; vBarW and hBarH are 0 when that bar is not needed, so hit tests on them
     * fail.
     */
    private int vBarX, vBarY, vBarW, vBarH;
    private int hBarX, hBarY, hBarW, hBarH;

    // Dragging state
    private boolean draggingV = false;
    private boolean draggingH = false;
    /**
     * Distance from the thumb's edge to the grab point, kept during a drag so the thumb does not
     * jump under the mouse.
     */
    private int vDragOffsetY = 0;
    private int hDragOffsetX = 0;

    // -----------------------------------------------------------------------
    // Constructors
    // -----------------------------------------------------------------------
    public TextEditor(class_327 textRenderer, int width, int height, class_2561 text) {
        this(textRenderer, 0, 0, width, height, null, text);
    }

    public TextEditor(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        this(textRenderer, x, y, width, height, null, text);
    }

    /**
     * Starting text comes through setText, so textPredicate and maxLength apply; lines and layout
     * are then built so the widget can be drawn before any edit.
     */
    public TextEditor(class_327 textRenderer, int x, int y, int width, int height, @Nullable class_342 copyFrom, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
        if (copyFrom != null) setText(copyFrom.method_1882());
        // Must run before updateLayout, which sizes the gutter and scrollbars from the line count.
        rebuildLines();
        updateLayout();
    }

    /**
     * Starts empty; the single starting line comes from the initial lineStarts.
     */
    public TextEditor(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
        rebuildLines();
        updateLayout();
    }

    // -----------------------------------------------------------------------
    // Small helpers
    // -----------------------------------------------------------------------
    private static boolean startsWithIgnoreCase(String s, String prefix) {
        // Compares char by char, folding case per char; an empty prefix matches every string,
        // which callers rely on before anything is typed. Example: 'Con' matches 'console'.
        int lp = prefix.length(); if (s.length() < lp) return false;
        for (int i=0;i<lp;i++){
            char a=s.charAt(i), b=prefix.charAt(i);
            if (a==b) continue;
            if (Character.toLowerCase(a)==Character.toLowerCase(b)) continue;
            return false;
        }
        return true;
    }

    /**
     * Digits may continue but not begin an identifier, so in '1abc' only 'abc' is taken as one.
     */
    private static boolean isIdentifierStart(char c) { return c == '_' || c == '$' || Character.isLetter(c); }
    private static boolean isIdentifierPart(char c) { return c == '_' || c == '$' || Character.isLetterOrDigit(c); }

    public void setChangedListener(Consumer<String> changedListener) { this.changedListener = changedListener; }
    public void setRenderTextProvider(BiFunction<String, Integer, class_5481> renderTextProvider) { this.renderTextProvider = renderTextProvider; }

    /**
     * Narration text: class_2561.method_43469 gets the key 'gui.narrate.editBox' with the widget
     * message and the full editor text as its two arguments.
     */
    @Override protected class_5250 method_25360() {
        class_2561 text = this.method_25369();
        return class_2561.method_43469("gui.narrate.editBox", new Object[]{text, this.text});
    }

    public String getText() { return this.text; }

    /**
     * Rejected text leaves everything untouched. Accepted text longer than maxLength is cut to it,
     * and the caret moves to the end with the selection collapsed there.
     */
    public void setText(String text) {
        if (this.textPredicate.test(text)) {
            if (text.length() > this.maxLength) this.text = text.substring(0, this.maxLength);
            else this.text = text;
            // setCursor already calls onChanged, so the listener hears the new text here and again
            // below.
            setCursorToEnd(false);
            setSelectionEnd(this.selectionStart);
            onChanged(this.text);
        }
    }

    /**
     * Empty when caret and anchor coincide.
     */
    public String getSelectedText() {
        int start = Math.min(selectionStart, selectionEnd);
        int end = Math.max(selectionStart, selectionEnd);
        return text.substring(start, end);
    }

    /**
     * Moving the widget must shift the content, gutter and scrollbar rectangles too, so layout is
     * redone after each of these super calls.
     */
    @Override public void method_46421(int x) { super.method_46421(x); updateLayout(); }
    @Override public void method_46419(int y) { super.method_46419(y); updateLayout(); }

    public void setTextPredicate(Predicate<String> textPredicate) { this.textPredicate = textPredicate; }

    /**
     * Replaces the selection, or inserts at the caret, and leaves the caret collapsed just after
     * the inserted text; empty input returns at once.
     */
    public void write(String input) {
        if (input.isEmpty()) return;

        int start = Math.min(selectionStart, selectionEnd);
        int end = Math.max(selectionStart, selectionEnd);
        // Room left once the selection is replaced: start - end is zero or negative, so the
        // selected length is added back. With maxLength 10, 8 characters of text and 3 selected,
        // room is 5.
        int room = this.maxLength - this.text.length() - (start - end);
        if (room <= 0) return;

        // Carriage returns are dropped; of the rest, only newline, tab and chars accepted by
        // class_3544.method_57175 are kept, so the input may shrink before the room check.
        String raw = input.replace("\r", "");
        StringBuilder sb = new StringBuilder(raw.length());
        raw.chars().forEach(cp -> {
            char ch = (char) cp;
            if (ch == '\n' || ch == '\t' || class_3544.method_57175(ch)) sb.append(ch);
        });
        String inserted = sb.toString();
        int insertedLength = inserted.length();

        // Cutting to room chars must not leave a lone high surrogate at the end, so the cut moves
        // back one. Example: room 3 with a high surrogate at index 2 keeps only 2 chars.
        if (room < insertedLength) {
            if (Character.isHighSurrogate(inserted.charAt(room - 1))) room--;
            inserted = inserted.substring(0, room); insertedLength = room;
        }

        String newText = new StringBuilder(this.text).replace(start, end, inserted).toString();
        // The predicate sees the whole resulting text; on rejection the text and caret stay as
        // they were.
        if (this.textPredicate.test(newText)) {
            this.text = newText;
            setSelectionStart(start + insertedLength);
            setSelectionEnd(this.selectionStart);
            this.onChanged(this.text);
            ensureCaretVisible();
        }
    }

    /**
     * Order matters here. The listener sees the new text first, and then line starts, block-comment
     * state, identifier index and layout are rebuilt. The popup is refreshed only if it is already
     * open, and it reuses the stored acMode and acPrefix.
     */
    private void onChanged(String newText) {
        if (this.changedListener != null) this.changedListener.accept(newText);
        rebuildLines();
        recomputeBlockCommentState();
        rebuildIdentifierIndex();
        updateLayout();
        if (acVisible) refreshAutocomplete();
    }

    // -----------------------------------------------------------------------
    // Autocomplete indexing & helpers
    // -----------------------------------------------------------------------
    private void rebuildIdentifierIndex() {
        // Collects each distinct identifier-like word in order of first appearance, capped at
        // 1000. No lexing is done, so words inside strings and comments are indexed as well.
        // Example: 'let n = 1; // max' adds let, n and max.
        identIndex.clear();
        int n = text.length(), i = 0;
        while (i < n) {
            char c = text.charAt(i);
            if (isIdentifierStart(c)) {
                int j = i + 1;
                while (j < n && isIdentifierPart(text.charAt(j))) j++;
                if (j > i) {
                    if (identIndex.size() < 1000) identIndex.add(text.substring(i, j));
                    i = j;
                    continue;
                }
            }
            i++;
        }
    }

    /**
     * Scans back over identifier chars from the clamped position and stops at any other char or at
     * 0; findWordEnd scans forward the same way.
     */
    private int findWordStart(int pos) {
        pos = class_3532.method_15340(pos, 0, text.length());
        while (pos > 0 && isIdentifierPart(text.charAt(pos - 1))) pos--;
        return pos;
    }

    private int findWordEnd(int pos) {
        pos = class_3532.method_15340(pos, 0, text.length());
        while (pos < text.length() && isIdentifierPart(text.charAt(pos))) pos++;
        return pos;
    }

    /**
     * Sets acPrefix to the identifier chars between their start and the caret. Example: with the
     * caret after 'console.lo', the prefix is 'lo', acPrefixStart points just after the dot, and
     * the mode becomes MEMBER.
     */
    private void computePrefixFromCaret() {
        int caret = selectionStart;
        int line = getLineAtOffset(caret);
        int ls = getLineStart(line);
        int ws = findWordStart(caret);
        acPrefixStart = ws;
        acPrefix = text.substring(ws, caret);
        acMode = AcMode.IDENT;
        // The dot only counts on the same line: ws > ls keeps a word at a line start from looking
        // at the previous line's last char.
        if (ws > ls && text.charAt(ws - 1) == '.') { acMode = AcMode.MEMBER; acPrefixStart = ws; }
    }

    /**
     * Returns the identifier right before the dot at prefixStart - 1, or "" if there is no dot or
     * no identifier there. Example: 'foo.bar' with prefixStart 4 gives 'foo'; 'a[0].x' gives "",
     * since ']' ends the scan.
     */
    private String getMemberBaseBefore(int prefixStart) {
        int i = prefixStart - 1;
        if (i < 0 || i >= text.length() || text.charAt(i) != '.') return "";
        i--;
        if (i < 0) return "";
        int end = i + 1;
        while (i >= 0 && isIdentifierPart(text.charAt(i))) i--;
        int start = i + 1;
        return (start < end && end <= text.length()) ? text.substring(start, end) : "";
    }

    /**
     * Builds candidate rows for the mode and prefix; an empty prefix keeps every candidate. MEMBER
     * mode reads the base from the current acPrefixStart, so computePrefixFromCaret must have set
     * it first.
     */
    private List<AcItem> computeMatches(AcMode mode, String prefix) {
        ArrayList<AcItem> out = new ArrayList<>();
        if (mode == AcMode.IDENT) {
            // Candidates come in keyword, literal, then indexed order, and the set drops
            // duplicates such as a keyword that also appears in the text.
            LinkedHashSet<String> src = new LinkedHashSet<>();
            src.addAll(JS_KEYWORDS);
            src.addAll(JS_LITERALS);
            src.addAll(identIndex);
            for (String s : src) {
                if (prefix.isEmpty() || startsWithIgnoreCase(s, prefix)) out.add(new AcItem(s, AcKind.VALUE));
            }
        } else {
            String base = getMemberBaseBefore(acPrefixStart);
            LinkedHashSet<String> funcs = new LinkedHashSet<>();
            LinkedHashSet<String> vals  = new LinkedHashSet<>();

            // The base word picks the member lists; the check is case-sensitive, and any other
            // base, including "", gets the array and string functions plus length.
            if ("console".equals(base)) funcs.addAll(JS_MEMBER_CONSOLE_FUNCS);
            else if ("Math".equals(base)) { funcs.addAll(JS_MATH_FUNCS); vals.addAll(JS_MATH_CONSTS); }
            else if ("JSON".equals(base)) { funcs.add("parse"); funcs.add("stringify"); }
            else if ("Promise".equals(base)) funcs.addAll(JS_MEMBER_PROMISE_FUNCS);
            else if ("String".equals(base)) { funcs.addAll(JS_MEMBER_STRING_FUNCS); vals.addAll(JS_MEMBER_STRING_VALUES); }
            else if ("Array".equals(base))  { funcs.addAll(JS_MEMBER_ARRAY_FUNCS);  vals.addAll(JS_MEMBER_ARRAY_VALUES); }
            else { funcs.addAll(JS_MEMBER_ARRAY_FUNCS); funcs.addAll(JS_MEMBER_STRING_FUNCS); vals.addAll(JS_MEMBER_COMMON_VALUES); }

            for (String s : vals)  if (prefix.isEmpty() || startsWithIgnoreCase(s, prefix)) out.add(new AcItem(s, AcKind.VALUE));
            for (String s : funcs) if (prefix.isEmpty() || startsWithIgnoreCase(s, prefix)) out.add(new AcItem(s, AcKind.FUNCTION));
        }

        // Prefix matches first, then VALUE before FUNCTION, then case-insensitive alphabetical.
        // Example: 'Math.s' gives SQRT1_2, SQRT2, then sign, sin, sinh, sqrt.
        out.sort((a, b) -> {
            boolean ap = startsWithIgnoreCase(a.label, prefix);
            boolean bp = startsWithIgnoreCase(b.label, prefix);
            if (ap != bp) return ap ? -1 : 1;
            if (a.kind != b.kind) return a.kind == AcKind.VALUE ? -1 : 1;
            return a.label.compareToIgnoreCase(b.label);
        });
        return out;
    }

    /**
     * Recomputes matches, puts selection and scroll at the top, and derives the ghost suggestion
     * from the first match.
     */
    private void openAutocomplete(AcMode mode, String prefix) {
        acMode = mode; acPrefix = prefix;
        acMatches = computeMatches(mode, prefix);
        acSelected = 0; acScroll = 0;
        if (!acMatches.isEmpty() && selectionStart == selectionEnd) {
            String best = acMatches.get(0).label;
            // The suggestion is the part of the best label past the typed length, keeping the
            // label's case. Example: prefix 'con' and best 'console' give 'sole'; a label no
            // longer than the prefix gives null.
            String suffix = best.length() > acPrefix.length() ? best.substring(acPrefix.length()) : "";
            suggestion = suffix.isEmpty() ? null : suffix;
        } else suggestion = null;
        layoutAutocompletePopup();
        acVisible = !acMatches.isEmpty();
    }

    /**
     * Like openAutocomplete, but keeps the stored acMode and acPrefix and keeps the selection
     * where it can, only pulling acSelected and acScroll back into range of the new list.
     */
    private void refreshAutocomplete() {
        acMatches = computeMatches(acMode, acPrefix);
        // Example: with 5 matches left and acSelected 7, the selection moves to 4; acScroll is
        // then at most 4 and at most max(0, 5 - 8) = 0.
        if (acSelected >= acMatches.size()) acSelected = Math.max(0, acMatches.size() - 1);
        if (acScroll > acSelected) acScroll = acSelected;
        int maxTop = Math.max(0, acMatches.size() - AC_MAX_ROWS);
        if (acScroll > maxTop) acScroll = maxTop;

        if (!acMatches.isEmpty() && selectionStart == selectionEnd) {
            String best = acMatches.get(0).label;
            String suffix = best.length() > acPrefix.length() ? best.substring(acPrefix.length()) : "";
            suggestion = suffix.isEmpty() ? null : suffix;
        } else suggestion = null;

        layoutAutocompletePopup();
        acVisible = !acMatches.isEmpty();
    }

    /**
     * Also clears the ghost suggestion, since it comes from the popup's best match.
     */
    private void hideAutocomplete() { acVisible = false; acMatches = Collections.emptyList(); acScroll = 0; acSelected = 0; suggestion = null; }

    /**
     * Places the popup under the caret's line, or above it when it would pass the content bottom,
     * and keeps it inside the content area horizontally.
     */
    private void layoutAutocompletePopup() {
        int caret = selectionStart;
        int line = getLineAtOffset(caret);
        int lineY = contentY + (line - firstVisibleLine) * textRenderer.field_2000;
        int caretX = getCharacterX(caret);
        int belowY = lineY + textRenderer.field_2000;

        // At least one row even with no matches, so acH stays positive; at most AC_MAX_ROWS.
        int rows = Math.min(AC_MAX_ROWS, Math.max(1, acMatches.size() - acScroll));
        int w = 0;
        for (int i = acScroll; i < acScroll + rows && i < acMatches.size(); i++) {
            int tw = textRenderer.method_1727(acMatches.get(i).label);
            if (tw > w) w = tw;
        }
        // Width fits the widest visible label plus icon and padding, at least 120 but never wider
        // than contentWidth. Example: a widest label of 60 px gives 10 + 4 + 8 + 60 = 82, raised
        // to 120.
        acW = Math.min(Math.max(120, AC_ICON_W + AC_ICON_GAP + 2 * AC_PAD_X + w), contentWidth);
        acH = rows * textRenderer.field_2000 + 2 * AC_PAD_Y;

        acX = class_3532.method_15340(caretX, contentX, contentX + contentWidth - acW);
        int bottom = contentY + contentHeight;
        // If even the position above would pass the content top, the popup is pinned to contentY
        // and may cover the caret line.
        acY = (belowY + acH <= bottom) ? belowY : lineY - acH;
        if (acY < contentY) acY = contentY;
    }

    /**
     * Selects from acPrefixStart to the caret and writes the chosen label over it, so the typed
     * prefix is replaced, case included. Example: 'CON' becomes 'console'.
     */
    private void acceptAutocomplete() {
        if (!acVisible || acMatches.isEmpty()) return;
        String pick = acMatches.get(acSelected).label;
        int caret = selectionStart;
        int start = class_3532.method_15340(acPrefixStart, 0, text.length());
        int end = class_3532.method_15340(caret, 0, text.length());
        selectionStart = start; selectionEnd = end;
        write(pick); hideAutocomplete();
    }

    /**
     * Moves the highlighted row by delta, clamped to the list, and scrolls the 8-row window just
     * enough to keep it shown.
     */
    private void moveSelectionInAutocomplete(int delta) {
        if (!acVisible) return;
        int size = acMatches.size();
        if (size == 0) return;
        acSelected = class_3532.method_15340(acSelected + delta, 0, size - 1);
        if (acSelected < acScroll) acScroll = acSelected;
        // Example: moving down to row 9 with acScroll 0 sets acScroll to 9 - 8 + 1 = 2.
        if (acSelected >= acScroll + AC_MAX_ROWS) acScroll = acSelected - AC_MAX_ROWS + 1;
    }

    private boolean isOverAutocomplete(int mx, int my) {
        return acVisible && mx >= acX && mx < acX + acW && my >= acY && my < acY + acH;
    }

    // ---- Popup list with kind icons ----
    private void renderAutocomplete(class_332 ctx, int mouseX, int mouseY) {
        // Draws a filled box with a 1-pixel border, then each visible row with its selection fill,
        // kind letter and label; positions come from the last layoutAutocompletePopup.
        if (!acVisible || acMatches.isEmpty()) return;

        // background + border
        ctx.method_25294(acX, acY, acX + acW, acY + acH, AC_BG);
        ctx.method_25294(acX, acY, acX + acW, acY + 1, AC_BORDER);
        ctx.method_25294(acX, acY + acH - 1, acX + acW, acY + acH, AC_BORDER);
        ctx.method_25294(acX, acY, acX + 1, acY + acH, AC_BORDER);
        ctx.method_25294(acX + acW - 1, acY, acX + acW, acY + acH, AC_BORDER);

        int lineH = textRenderer.field_2000;
        int xIcon = acX + AC_PAD_X;
        int xText = xIcon + AC_ICON_W + AC_ICON_GAP;
        int y = acY + AC_PAD_Y;

        // Rows are counted from acScroll and capped at AC_MAX_ROWS.
        int rows = Math.min(AC_MAX_ROWS, acMatches.size() - acScroll);
        for (int i = 0; i < rows; i++) {
            int idx = acScroll + i;
            AcItem item = acMatches.get(idx);
            int rowTop = y + i * lineH;
            boolean sel = (idx == acSelected);
            if (sel) ctx.method_25294(acX + 1, rowTop, acX + acW - 1, rowTop + lineH, AC_HILITE_BG);

            // icon stripe
            int iconColor = (item.kind == AcKind.FUNCTION) ? AC_ICON_FUNC_COLOR : AC_ICON_VALUE_COLOR;
            // The kind is shown as a letter in the icon column, colored by kind.
            String icon = (item.kind == AcKind.FUNCTION) ? "F" : "V";
            ctx.method_51433(textRenderer, icon, xIcon, rowTop, iconColor, false);

            // text
            int color = sel ? AC_TEXT_SEL : AC_TEXT;
            ctx.method_51433(textRenderer, item.label, xText, rowTop, color, false);
        }
    }

    // keep suggestions live while typing identifiers or after dot
    private void maybeUpdateAutocompleteOnChar(char chr) {
        // Called after a typed char. A dot opens member completion with an empty prefix, an
        // identifier char opens identifier completion for the word at the caret, and any other
        // char closes the popup. It runs on the current text, whether or not the char was written.
        computePrefixFromCaret();
        boolean identChar = isIdentifierPart(chr);
        boolean dotChar = chr == '.';
        // computePrefixFromCaret has just set acPrefixStart to the caret, so the base before the
        // dot is found from there.
        if (dotChar) {
            acPrefix = "";
            acMode = AcMode.MEMBER;
            openAutocomplete(acMode, acPrefix);
            return;
        }
        if (identChar) {
            openAutocomplete(AcMode.IDENT, acPrefix);
            return;
        }
        hideAutocomplete();
    }

    // -----------------------------------------------------------------------
    // Editing ops
    // -----------------------------------------------------------------------
    private void erase(int offset) {
        // With class_437.method_25441() true whole words are erased, otherwise single positions;
        // the sign of offset picks the direction.
        if (class_437.method_25441()) eraseWords(offset);
        else eraseCharacters(offset);
    }

    /**
     * Erases from the caret to the word-skip target, which treats only spaces as separators.
     */
    public void eraseWords(int wordOffset) {
        if (this.text.isEmpty()) return;
        if (this.selectionEnd != this.selectionStart) { this.write(""); return; }
        eraseCharactersTo(this.getWordSkipPosition(wordOffset));
    }

    public void eraseCharacters(int characterOffset) {
        this.eraseCharactersTo(this.getCursorPosWithOffset(characterOffset));
    }

    /**
     * Deletes the range between position and the caret in either direction and moves the caret to
     * its start; it does nothing if they coincide or the text is empty.
     */
    public void eraseCharactersTo(int position) {
        if (this.text.isEmpty()) return;
        if (this.selectionEnd != this.selectionStart) { this.write(""); return; }
        int start = Math.min(position, this.selectionStart);
        int end = Math.max(position, this.selectionStart);
        if (start == end) return;
        String newText = new StringBuilder(this.text).delete(start, end).toString();
        if (this.textPredicate.test(newText)) {
            this.text = newText;
            this.setCursor(start, false);
            this.onChanged(this.text);
            ensureCaretVisible();
        }
    }

    public int getWordSkipPosition(int wordOffset) { return this.getWordSkipPosition(wordOffset, this.getCursor()); }
    private int getWordSkipPosition(int wordOffset, int cursorPosition) { return this.getWordSkipPosition(wordOffset, cursorPosition, true); }
    /**
     * Each step moves one word: forward to just past the next run of spaces, backward to the start
     * of the previous run of non-spaces. Only ' ' separates, not tabs or newlines. Example: in
     * 'foo bar' one forward step from 0 gives 4, one backward step from 7 gives 4.
     */
    private int getWordSkipPosition(int wordOffset, int cursorPosition, boolean skipOverSpaces) {
        int position = cursorPosition;
        boolean backward = wordOffset < 0;
        int steps = Math.abs(wordOffset);
        for (int step = 0; step < steps; ++step) {
            if (!backward) {
                int length = this.text.length();
                position = this.text.indexOf(' ', position);
                if (position == -1) position = length;
                else while (skipOverSpaces && position < length && this.text.charAt(position) == ' ') position++;
            } else {
                while (skipOverSpaces && position > 0 && this.text.charAt(position - 1) == ' ') position--;
                while (position > 0 && this.text.charAt(position - 1) != ' ') position--;
            }
        }
        return position;
    }

    public void moveCursor(int offset, boolean shiftKeyPressed) { this.setCursor(this.getCursorPosWithOffset(offset), shiftKeyPressed); }
    private int getCursorPosWithOffset(int offset) { return class_156.method_27761(this.text, this.selectionStart, offset); }

    /**
     * Every caret move goes through onChanged, so it also notifies the listener and rebuilds
     * lines, comment state, index and layout.
     */
    public void setCursor(int cursor, boolean shiftKeyPressed) {
        this.setSelectionStart(cursor);
        if (!shiftKeyPressed) this.setSelectionEnd(this.selectionStart);
        this.onChanged(this.text);
        ensureCaretVisible();
    }

    /**
     * Keeps the caret within 0..text length; setSelectionEnd does the same for the anchor.
     */
    public void setSelectionStart(int cursor) { this.selectionStart = class_3532.method_15340(cursor, 0, this.text.length()); }

    public void setCursorToStart(boolean shiftKeyPressed) { this.setCursor(0, shiftKeyPressed); }
    public void setCursorToEnd(boolean shiftKeyPressed)   { this.setCursor(this.text.length(), shiftKeyPressed); }

    // -----------------------------------------------------------------------
    // Input handling
    // -----------------------------------------------------------------------
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Nothing happens unless method_37303() and method_25370() both hold, and a handled key
        // returns true. Order matters: deleting a selection comes first, then the open popup, then
        // the manual trigger, Enter and Tab, then plain editing and movement.
        if (!this.method_37303() || !this.method_25370()) return false;

        boolean hasSel = this.selectionStart != this.selectionEnd;

        // Backspace/Delete with selection
        if ((keyCode == 259 || keyCode == 261) && editable && hasSel) {
            deleteSelection();
            return true;
        }

        // Autocomplete navigation first
        if (acVisible) {
            // Only the listed keys are taken. Left/Right/Home/End close the popup and still move
            // the caret; any other key falls through to normal handling and the popup stays open.
            switch (keyCode) {
                case 262, 263, 268, 269: hideAutocomplete(); break;             // Right/Left/Home/End
                case 256: hideAutocomplete(); return true;                        // Esc
                // When the widget is not editable these keys are still consumed while the popup is
                // open, and nothing is inserted.
                case 257, 335: // Enter / KP_Enter — accept and swallow the following char
                    if (editable) { acceptAutocomplete(); suppressEnterChar = true; }
                    return true;
                case 258: // Tab — accept and swallow the following char
                    if (editable) { acceptAutocomplete(); suppressTabChar = true; }
                    return true;
                case 264: moveSelectionInAutocomplete(1); return true;            // Down
                case 265: moveSelectionInAutocomplete(-1); return true;           // Up
                case 266: moveSelectionInAutocomplete(-AC_MAX_ROWS); return true; // PageUp
                case 267: moveSelectionInAutocomplete(AC_MAX_ROWS); return true;  // PageDown
            }
        }

        // Manual trigger (Ctrl+Space)
        if (keyCode == 32 && class_437.method_25441()) { computePrefixFromCaret(); openAutocomplete(acMode, acPrefix); return true; }

        // Enter inserts newline with indent and swallows the following char
        if (keyCode == 257 || keyCode == 335) {
            // The following char event for the same key is swallowed through suppressEnterChar, so
            // the newline is not added twice.
            if (editable) {
                insertNewlineWithIndent();
                suppressEnterChar = true;
            }
            return true;
        }

        // Tab inserts a tab character and swallows the following char
        if (keyCode == 258) {
            if (editable) {
                write("\t");           // just write the real TAB
                suppressTabChar = true;
            }
            return true;
        }

        // Movement keys extend the selection when class_437.method_25442() holds, since setCursor
        // and moveCaretVertically keep the anchor then.
        switch (keyCode) {
            case 259 -> { if (editable) erase(-1); return true; } // Backspace
            case 261 -> { if (editable) erase(1);  return true; } // Delete
            case 262 -> {
                // Word jumps here use findNextWordBoundary and findPrevWordBoundary, which also
                // split on punctuation, unlike the erase word skips.
                if (class_437.method_25441()) setCursor(findNextWordBoundary(this.getCursor()), class_437.method_25442());
                else this.moveCursor(1, class_437.method_25442());
                return true;
            }
            case 263 -> {
                if (class_437.method_25441()) setCursor(findPrevWordBoundary(this.getCursor()), class_437.method_25442());
                else this.moveCursor(-1, class_437.method_25442());
                return true;
            }
            case 264 -> {
                moveCaretVertically(1, class_437.method_25442());
                return true;
            }
            case 265 -> {
                moveCaretVertically(-1, class_437.method_25442());
                return true;
            }
            case 268 -> {
                if (class_437.method_25441()) setCursorToStart(class_437.method_25442());
                else {
                    // Moves to the start of the caret's line, or to offset 0 when
                    // class_437.method_25441() holds; the End case below mirrors this.
                    int line = getLineAtOffset(this.getCursor());
                    setCursor(getLineStart(line), class_437.method_25442());
                }
                return true;
            }
            case 269 -> {
                if (class_437.method_25441()) setCursorToEnd(class_437.method_25442());
                else {
                    int line = getLineAtOffset(this.getCursor());
                    setCursor(getLineEnd(line), class_437.method_25442());
                }
                return true;
            }
            default -> {
                // The first test puts the caret at the end and the anchor at 0, selecting the
                // whole text. The next hands the selection to method_1455, the third writes the
                // string method_1460 returns, and the fourth does the same hand-over and then
                // deletes the selection. Any other key is not consumed.
                if (class_437.method_25439(keyCode)) { this.setCursorToEnd(false); this.setSelectionEnd(0); return true; }
                if (class_437.method_25438(keyCode)) { class_310.method_1551().field_1774.method_1455(this.getSelectedText()); return true; }
                if (class_437.method_25437(keyCode)) { if (this.isEditable()) this.write(class_310.method_1551().field_1774.method_1460()); return true; }
                if (class_437.method_25436(keyCode)) {
                    class_310.method_1551().field_1774.method_1455(this.getSelectedText());
                    if (this.isEditable()) this.deleteSelection();
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Char input is handled only while isActive() holds.
     */
    public boolean method_25400(char chr, int modifiers) {
        if (!this.isActive()) return false;

        // Swallow the char if we already handled KEY_DOWN on TAB or ENTER to avoid double-write
        if (chr == '\t') {
            // A pending flag from the key handler eats exactly one matching char and is cleared;
            // if no such char arrives, the flag stays set for the next one.
            if (suppressTabChar) { suppressTabChar = false; return true; }
            if (editable) this.write("\t");
            maybeUpdateAutocompleteOnChar(chr);
            return true;
        }
        if (chr == '\r' || chr == '\n') {
            if (suppressEnterChar) { suppressEnterChar = false; return true; }
            if (editable) insertNewlineWithIndent();
            hideAutocomplete();
            return true;
        }
        // Any other char accepted by class_3544.method_57175 is typed and may open, update or
        // close the popup.
        if (class_3544.method_57175(chr)) {
            if (this.editable) this.write(Character.toString(chr));
            maybeUpdateAutocompleteOnChar(chr);
            return true;
        }
        return false;
    }

    // -----------------------------------------------------------------------
    // Mouse/drag/scroll
    // -----------------------------------------------------------------------
    public void method_25348(double mouseX, double mouseY) {
        // Places the caret at the clicked position, extending the selection when
        // class_437.method_25442() holds, unless the click was on a scrollbar.
        if (handleScrollbarClick(mouseX, mouseY)) return;

        int mx = (int) mouseX;
        int my = (int) mouseY;

        int line = screenYToLine(my);
        int lineStart = getLineStart(line);
        int lineEnd = getLineEnd(line);
        String lineText = text.substring(lineStart, lineEnd);

        // Expand to visual for hit-testing
        ExpandedLine ex = expandTabsLine(lineText);
        // The length of the prefix method_27523 returns for hScrollPx is used as the count of
        // expanded chars scrolled off the left; the click column is then counted from there within
        // the visible slice.
        int leftSkipExp = textRenderer.method_27523(ex.expanded, hScrollPx).length();
        String visibleExp = textRenderer.method_27523(
                ex.expanded.substring(Math.min(leftSkipExp, ex.expanded.length())),
                getContentWidth());

        int newOffset;
        if (mx < contentX) {
            // A click in the gutter, left of the text, lands at the first visible column of that
            // line.
            newOffset = lineStart + expToOrig(ex, leftSkipExp);
        } else {
            int relX = mx - contentX;
            int colExp = textRenderer.method_27523(visibleExp, relX).length();
            newOffset = lineStart + expToOrig(ex, leftSkipExp + colExp);
        }
        setCursor(newOffset, class_437.method_25442());
        ensureCaretVisible();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int mx = (int) mouseX, my = (int) mouseY;
        // A click on a popup row picks that row and accepts it at once; the row is found by
        // dividing the y offset by the line height.
        if (acVisible && isOverAutocomplete(mx, my)) {
            int relY = my - (acY + AC_PAD_Y);
            int row = relY / Math.max(1, textRenderer.field_2000);
            int idx = acScroll + row;
            if (idx >= 0 && idx < acMatches.size()) { acSelected = idx; acceptAutocomplete(); return true; }
        } else if (acVisible && method_25405(mouseX, mouseY)) {
            hideAutocomplete();
        }
        // Scrollbar presses are consumed here, so super does not see them.
        if (handleScrollbarClick(mouseX, mouseY)) return true;
        return super.method_25402(mouseX, mouseY, button);
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        boolean consumed = false;

        // Dragging the vertical thumb maps its position to a line. Example: trackH 75, thumb at 30
        // and vScrollMax 30 give frac 0.4 and firstVisibleLine 12.
        if (draggingV && vNeeded) {
            int thumbH = getVThumbHeight();
            int trackH = vBarH - thumbH;
            int newThumbY = class_3532.method_15340((int) mouseY - vBarY - vDragOffsetY, 0, Math.max(0, trackH));
            float frac = trackH <= 0 ? 0 : (float) newThumbY / (float) trackH;
            firstVisibleLine = class_3532.method_15340(Math.round(frac * vScrollMax), 0, vScrollMax);
            consumed = true;
        }
        if (draggingH && hNeeded) {
            int thumbW = getHThumbWidth();
            int trackW = hBarW - thumbW;
            int newThumbX = class_3532.method_15340((int) mouseX - hBarX - hDragOffsetX, 0, Math.max(0, trackW));
            float frac = trackW <= 0 ? 0 : (float) newThumbX / (float) trackW;
            hScrollPx = class_3532.method_15340(Math.round(frac * hScrollMax), 0, hScrollMax);
            consumed = true;
        }
        if (consumed) return true;

        // Outside a thumb drag, dragging needs method_25370(); it moves only the caret, so the
        // anchor set by the press stays and the drag selects.
        if (!method_25370()) return false;

        int mx = (int) mouseX, my = (int) mouseY;
        int line = screenYToLine(my);
        int lineStart = getLineStart(line);
        int lineEnd = getLineEnd(line);
        String lineText = text.substring(lineStart, lineEnd);

        ExpandedLine ex = expandTabsLine(lineText);
        int leftSkipExp = textRenderer.method_27523(ex.expanded, hScrollPx).length();
        String visibleExp = textRenderer.method_27523(
                ex.expanded.substring(Math.min(leftSkipExp, ex.expanded.length())),
                getContentWidth());

        int newOffset;
        if (mx < contentX) {
            newOffset = lineStart + expToOrig(ex, leftSkipExp);
        } else {
            int relX = mx - contentX;
            int colExp = textRenderer.method_27523(visibleExp, relX).length();
            newOffset = lineStart + expToOrig(ex, leftSkipExp + colExp);
        }
        // Unlike setCursor this skips onChanged, so the listener is not called while dragging.
        setSelectionStart(newOffset);
        ensureCaretVisible();
        return true;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Releasing ends both thumb drags and is consumed; otherwise super gets it.
        if (draggingV || draggingH) { draggingV = false; draggingH = false; return true; }
        return super.method_25406(mouseX, mouseY, button);
    }

    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Wheel handling inside the widget, tried in order: popup list, over the vertical bar,
        // horizontal (over its bar or while class_437.method_25442() holds), then plain vertical,
        // then plain horizontal. A positive amount scrolls up or left.
        if (!this.method_37303()) return false;
        if (!this.method_25405(mouseX, mouseY)) return false;

        int mx = (int) mouseX, my = (int) mouseY;

        if (acVisible && isOverAutocomplete(mx, my)) {
            // The wheel scrolls the popup list by one row and drags the selection along so it
            // stays in the 8-row window.
            int delta = verticalAmount > 0 ? -1 : 1;
            int maxTop = Math.max(0, acMatches.size() - AC_MAX_ROWS);
            acScroll = class_3532.method_15340(acScroll + delta, 0, maxTop);
            if (acSelected < acScroll) acSelected = acScroll;
            if (acSelected >= acScroll + AC_MAX_ROWS) acSelected = Math.max(acScroll, Math.min(acScroll + AC_MAX_ROWS - 1, acMatches.size() - 1));
            return true;
        }

        boolean overVBar = vNeeded && isMouseOverRect(mx, my, vBarX, vBarY, vBarW, vBarH);
        boolean overHBar = hNeeded && isMouseOverRect(mx, my, hBarX, hBarY, hBarW, hBarH);

        if (overVBar && vNeeded) {
            // Over the vertical bar a notch moves a third of a page, at least one line, or a full
            // page when class_437.method_25441() holds. Example: 20 visible lines move 6.
            int stepLines = class_437.method_25441() ? Math.max(1, this.visibleLines) : Math.max(1, this.visibleLines / 3);
            int deltaLines = verticalAmount > 0 ? -stepLines : stepLines;
            this.firstVisibleLine = class_3532.method_15340(this.firstVisibleLine + deltaLines, 0, this.vScrollMax);
            return true;
        }
        if (hNeeded && (overHBar || class_437.method_25442())) {
            // Horizontal notches move 30 pixels, or a full content width under
            // class_437.method_25441().
            int pixelsPerNotch = class_437.method_25441() ? this.contentWidth : 30;
            int deltaPx = verticalAmount > 0 ? -pixelsPerNotch : pixelsPerNotch;
            this.hScrollPx = class_3532.method_15340(this.hScrollPx + deltaPx, 0, this.hScrollMax);
            return true;
        }
        // Elsewhere a notch moves 3 lines, or a full page under class_437.method_25441().
        if (vNeeded) {
            int stepLines = class_437.method_25441() ? Math.max(1, this.visibleLines) : 3;
            int deltaLines = verticalAmount > 0 ? -stepLines : stepLines;
            this.firstVisibleLine = class_3532.method_15340(this.firstVisibleLine + deltaLines, 0, this.vScrollMax);
            return true;
        }
        if (hNeeded) {
            int pixelsPerNotch = class_437.method_25441() ? this.contentWidth : 30;
            int deltaPx = verticalAmount > 0 ? -pixelsPerNotch : pixelsPerNotch;
            this.hScrollPx = class_3532.method_15340(this.hScrollPx + deltaPx, 0, this.hScrollMax);
            return true;
        }
        return false;
    }

    public void method_25354(class_1144 soundManager) { }

    // -----------------------------------------------------------------------
    // Rendering
    // -----------------------------------------------------------------------
    public void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Draws background, gutter, text, selection, caret, ghost suggestion, scrollbars and popup
        // in that order, so later items lie on top.
        if (!this.isVisible()) return;

        if (this.drawsBackground()) {
            class_2960 identifier = TEXTURES.method_52729(this.method_37303(), this.method_25370());
            context.method_52706(class_10799.field_56883, identifier, this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364());
        }

        // Layout is redone every frame, before anything that reads the content rectangle is drawn.
        updateLayout();

        int color = this.editable ? this.editableColor : this.uneditableColor;
        int lineHeight = textRenderer.field_2000;
        int totalLines = getLineCount();
        // Exclusive end of the drawn lines; a short text stops before the view is full.
        int lastVisible = Math.min(totalLines, firstVisibleLine + visibleLines);

        // Line numbers + highlights
        int numberColorDefault = 0xFF808080;
        int xGutterTextRight = contentX - GUTTER_RIGHT_PAD;

        int caret = this.selectionStart;
        int caretLine = getLineAtOffset(caret);
        int caretCol = caret - getLineStart(caretLine);

        int gutterLeft  = contentX - gutterWidth;
        int gutterRight = contentX - 2;

        // Gutter pass: line numbers are right-aligned GUTTER_RIGHT_PAD left of the content, and
        // the caret's line gets a brighter number.
        for (int line = firstVisibleLine; line < lastVisible; line++) {
            int y = contentY + (line - firstVisibleLine) * lineHeight;

            if (this.method_25370() && line == caretLine) {
                context.method_25294(contentX, y, contentX + contentWidth, y + lineHeight, CURRENT_LINE_BG);
            }
            if (this.method_25370() && line == caretLine) {
                context.method_25294(gutterLeft, y, gutterRight, y + lineHeight, CURRENT_LINE_GUTTER_BG);
            }

            String num = String.valueOf(line + 1);
            int numWidth = textRenderer.method_1727(num);
            int numX = xGutterTextRight - numWidth;
            int numColor = (this.method_25370() && line == caretLine) ? CURRENT_LINE_NUMBER_COLOR : numberColorDefault;
            context.method_51433(textRenderer, num, numX, y, numColor, false);
        }

        // Gutter separator
        int sepX = contentX - 2;
        int sepTop = contentY;
        int sepBottom = contentY + contentHeight;
        context.method_25294(sepX, sepTop, sepX + 1, sepBottom, GUTTER_SEPARATOR_COLOR);

        // method_44379 gets the content rectangle before the text is drawn; method_44380 comes
        // after the ghost suggestion, and the scrollbars and popup are drawn after it.
        context.method_44379(contentX, contentY, contentX + contentWidth, contentY + contentHeight);

        int selA = Math.min(this.selectionStart, this.selectionEnd);
        int selB = Math.max(this.selectionStart, this.selectionEnd);
        boolean hasSelection = selA != selB;

        // The placeholder shows only for empty text while method_25370() is false.
        if (this.placeholder != null && this.text.isEmpty() && !this.method_25370()) {
            context.method_27535(textRenderer, this.placeholder, this.contentX, this.contentY, color);
        }

        // Draw lines
        for (int line = firstVisibleLine; line < lastVisible; line++) {
            int y = contentY + (line - firstVisibleLine) * lineHeight;
            int start = getLineStart(line);
            int end = getLineEnd(line);
            String lineText = text.substring(start, end);
            ExpandedLine ex = expandTabsLine(lineText);

            // Same visible-slice computation as in hit-testing: expanded chars hidden by
            // hScrollPx, then the slice that fits the content width.
            int leftSkipExp = textRenderer.method_27523(ex.expanded, hScrollPx).length();
            String visibleExp = textRenderer.method_27523(
                    ex.expanded.substring(Math.min(leftSkipExp, ex.expanded.length())),
                    getContentWidth());

            if (this.method_25370() && line == caretLine) {
                context.method_25294(contentX, y, contentX + contentWidth, y + lineHeight, CURRENT_LINE_BG);
            }

            // The selection is clipped to this line, mapped to expanded columns, shifted by the
            // scrolled-off count and clamped to the slice, then filled between the measured x
            // positions. Example: offsets 2..5 on a line starting at 0 with no scroll fill from
            // the width of the first 2 expanded chars to that of 5.
            if (hasSelection) {
                int a = clamp(selA, start, end);
                int b = clamp(selB, start, end);
                if (a != b) {
                    int aExp = Math.max(0, origToExp(ex, a - start, end - start) - leftSkipExp);
                    int bExp = Math.max(0, origToExp(ex, b - start, end - start) - leftSkipExp);
                    aExp = clamp(aExp, 0, visibleExp.length());
                    bExp = clamp(bExp, 0, visibleExp.length());

                    int ax = contentX + textRenderer.method_1727(visibleExp.substring(0, Math.min(aExp, visibleExp.length())));
                    int bx = contentX + textRenderer.method_1727(visibleExp.substring(0, Math.min(bExp, visibleExp.length())));
                    context.method_72238(Math.min(ax, bx), y - 1, Math.max(ax, bx), y + (lineHeight - 1));
                } else if (selA <= start && selB >= end) {
                    int ax = contentX;
                    int bx = contentX + textRenderer.method_1727(visibleExp);
                    context.method_72238(ax, y - 1, bx, y + (lineHeight - 1));
                }
            }

            // Original-text index of the slice's first char, needed because the lexer state is
            // built from the original line.
            int leftSkipOrig = expToOrig(ex, leftSkipExp);

            // syntax highlighting of the visible slice; lexer state is taken from the original line
            drawHighlightedLine(context, contentX, y, lineText, leftSkipOrig, visibleExp, color, line);
        }

        // Vertical caret (blink)
        boolean caretBlink = this.method_25370()
                && ((class_156.method_658() - this.lastSwitchFocusTime) / BLINK_MS) % 2L == 0L;
        // Example: 450 units of class_156.method_658() after the last focus gain gives 450 / 300 =
        // 1, odd, so the caret is hidden; at 650 it shows again.
        if (caretBlink) {
            int line = caretLine;
            if (line >= firstVisibleLine && line < lastVisible) {
                int y = contentY + (line - firstVisibleLine) * lineHeight;
                int start = getLineStart(line);
                int end = getLineEnd(line);
                String lineText = text.substring(start, end);
                ExpandedLine ex = expandTabsLine(lineText);
                int leftSkipExp = textRenderer.method_27523(ex.expanded, hScrollPx).length();
                String visibleExp = textRenderer.method_27523(
                        ex.expanded.substring(Math.min(leftSkipExp, ex.expanded.length())),
                        getContentWidth());

                int caretColOrig = caret - start;
                // The caret x is found like the selection edges: map to the expanded column,
                // subtract the hidden count, clamp to the slice, and measure.
                int caretColExp = Math.max(0, origToExp(ex, caretColOrig, (end - start)) - leftSkipExp);
                caretColExp = clamp(caretColExp, 0, visibleExp.length());

                int caretX = contentX + textRenderer.method_1727(visibleExp.substring(0, caretColExp));
                context.method_25294(caretX, y - 1, caretX + 1, y + (lineHeight - 1), VERTICAL_CURSOR_COLOR);
            }
        }

        // Inline ghost suggestion (dim)
        if (this.suggestion != null && selectionStart == selectionEnd) {
            int line = caretLine;
            if (line >= firstVisibleLine && line < lastVisible) {
                int y = this.contentY + (line - firstVisibleLine) * lineHeight;
                int start = getLineStart(line);
                int end = getLineEnd(line);
                String lineText = this.text.substring(start, end);
                ExpandedLine ex = expandTabsLine(lineText);
                int leftSkipExp = textRenderer.method_27523(ex.expanded, hScrollPx).length();
                String visibleExp = textRenderer.method_27523(
                        ex.expanded.substring(Math.min(leftSkipExp, ex.expanded.length())),
                        this.getContentWidth());

                int caretColOrig = caret - start;
                int caretColExp = Math.max(0, origToExp(ex, caretColOrig, (end - start)) - leftSkipExp);
                caretColExp = clamp(caretColExp, 0, visibleExp.length());

                int caretX = contentX + textRenderer.method_1727(visibleExp.substring(0, caretColExp));
                // Ghost text starts at the caret x in a fixed dim color and is not syntax-colored.
                context.method_51433(textRenderer, suggestion, caretX, y, 0xFF808080, this.textShadow);
            }
        }

        context.method_44380();
        drawScrollbars(context, mouseX, mouseY);

        // Autocomplete overlay
        if (acVisible) {
            // The popup is laid out again so it follows the caret after scrolling or layout
            // changes.
            layoutAutocompletePopup();
            renderAutocomplete(context, mouseX, mouseY);
        }
    }

    // -----------------------------------------------------------------------
    // Scrollbars
    // -----------------------------------------------------------------------
    private void drawScrollbars(class_332 context, int mouseX, int mouseY) {
        // Each thumb sits at the same fraction of its free track as the scroll position is of its
        // maximum.
        if (vNeeded) {
            int thumbH = getVThumbHeight();
            int trackH = vBarH - thumbH;
            // Example: firstVisibleLine 12 of vScrollMax 30 with trackH 75 puts the thumb 30
            // pixels down.
            int thumbY = vBarY + (vScrollMax == 0 ? 0 : Math.round((firstVisibleLine / (float) vScrollMax) * trackH));
            int color = isMouseOverRect(mouseX, mouseY, vBarX, thumbY, vBarW, thumbH) ? SCROLLBAR_THUMB_HOVER : SCROLLBAR_THUMB_COLOR;
            context.method_25294(vBarX, vBarY, vBarX + vBarW, vBarY + vBarH, SCROLLBAR_TRACK_COLOR);
            context.method_25294(vBarX, thumbY, vBarX + vBarW, thumbY + thumbH, color);
        }
        if (hNeeded) {
            int thumbW = getHThumbWidth();
            int trackW = hBarW - thumbW;
            int thumbX = hBarX + (hScrollMax == 0 ? 0 : Math.round((hScrollPx / (float) hScrollMax) * trackW));
            int color = isMouseOverRect(mouseX, mouseY, thumbX, hBarY, thumbW, hBarH) ? SCROLLBAR_THUMB_HOVER : SCROLLBAR_THUMB_COLOR;
            context.method_25294(hBarX, hBarY, hBarX + hBarW, hBarY + hBarH, SCROLLBAR_TRACK_COLOR);
            context.method_25294(thumbX, hBarY, thumbX + thumbW, hBarY + hBarH, color);
        }
        // Fills the corner where both bars meet.
        if (vNeeded && hNeeded) context.method_25294(vBarX, hBarY, vBarX + vBarW, hBarY + hBarH, SCROLLBAR_TRACK_COLOR);
    }

    /**
     * A press on a thumb starts a drag; a press on the track above or below pages by visibleLines,
     * or left and right by contentWidth. Returns true if either track was hit.
     */
    private boolean handleScrollbarClick(double mouseX, double mouseY) {
        int mx = (int) mouseX, my = (int) mouseY;
        if (vNeeded && isMouseOverRect(mx, my, vBarX, vBarY, vBarW, vBarH)) {
            int thumbH = getVThumbHeight();
            int trackH = vBarH - thumbH;
            int thumbY = vBarY + (vScrollMax == 0 ? 0 : Math.round((firstVisibleLine / (float) vScrollMax) * trackH));
            // The thumb position here must match drawScrollbars, or presses would miss the drawn
            // thumb.
            if (my >= thumbY && my < thumbY + thumbH) { draggingV = true; vDragOffsetY = my - thumbY; }
            else if (my < thumbY) { firstVisibleLine = class_3532.method_15340(firstVisibleLine - visibleLines, 0, vScrollMax); }
            else { firstVisibleLine = class_3532.method_15340(firstVisibleLine + visibleLines, 0, vScrollMax); }
            return true;
        }
        if (hNeeded && isMouseOverRect(mx, my, hBarX, hBarY, hBarW, hBarH)) {
            int thumbW = getHThumbWidth();
            int trackW = hBarW - thumbW;
            int thumbX = hBarX + (hScrollMax == 0 ? 0 : Math.round((hScrollPx / (float) hScrollMax) * trackW));
            if (mx >= thumbX && mx < thumbX + thumbW) { draggingH = true; hDragOffsetX = mx - thumbX; }
            else if (mx < thumbX) { hScrollPx = class_3532.method_15340(hScrollPx - contentWidth, 0, hScrollMax); }
            else { hScrollPx = class_3532.method_15340(hScrollPx + contentWidth, 0, hScrollMax); }
            return true;
        }
        return false;
    }

    /**
     * Thumb length is the shown fraction of lines times contentHeight, kept between
     * SCROLLBAR_MIN_THUMB and the track length. Example: 10 of 40 lines in 100 pixels gives 25.
     */
    private int getVThumbHeight() {
        if (!vNeeded) return vBarH;
        int lines = getLineCount();
        int thumb = Math.max(SCROLLBAR_MIN_THUMB, Math.round(contentHeight * (visibleLines / (float) Math.max(1, lines))));
        thumb = class_3532.method_15340(thumb, SCROLLBAR_MIN_THUMB, vBarH);
        return thumb;
    }

    private int getHThumbWidth() {
        if (!hNeeded) return hBarW;
        int total = Math.max(1, getMaxLinePixelWidth());
        // Same rule for width, with contentWidth over the widest line's pixel width. Example: 200
        // of 800 pixels gives 50.
        int thumb = Math.max(SCROLLBAR_MIN_THUMB, Math.round(contentWidth * (contentWidth / (float) total)));
        thumb = class_3532.method_15340(thumb, SCROLLBAR_MIN_THUMB, hBarW);
        return thumb;
    }
    private boolean isMouseOverRect(int mx, int my, int x, int y, int w, int h) { return mx >= x && mx < x + w && my >= y && my < y + h; }

    // -----------------------------------------------------------------------
    // Layout / gutters / content
    // -----------------------------------------------------------------------
    private void updateLayout() {
        if (this.textRenderer == null) return;

        int lineCount = Math.max(1, getLineCount());
        // The gutter fits the widest line number. Example: 120 lines size it to the width of '120'
        // plus 10.
        String maxNum = String.valueOf(lineCount);
        int digitsWidth = textRenderer.method_1727(maxNum);

        int leftPad = this.drawsBackground ? PADDING_X : 0;
        int topPad  = this.drawsBackground ? PADDING_Y : 0;
        int rightPad = this.drawsBackground ? PADDING_X : 0;
        int bottomPad = this.drawsBackground ? PADDING_Y : 0;

        gutterWidth = GUTTER_LEFT_PAD + digitsWidth + GUTTER_RIGHT_PAD;

        int baseContentX = this.method_46426() + leftPad + gutterWidth;
        int baseContentY = this.method_46427() + topPad;
        int baseW = Math.max(0, this.method_25368() - leftPad - rightPad - gutterWidth);
        int baseH = Math.max(0, this.method_25364() - topPad - bottomPad);

        int lineHeight = textRenderer.field_2000;
        int maxLineW = getMaxLinePixelWidth();

        boolean needV = false, needH = false;
        int cW = baseW, cH = baseH;
        // A vertical bar narrows the content, which may require a horizontal bar, which shortens
        // it and may require a vertical bar; this loop repeats both checks until the result stops
        // changing, at most 8 rounds.
        for (int iter = 0; iter < 8; iter++) {
            int visible = Math.max(1, cH / Math.max(1, lineHeight));
            boolean v = lineCount > visible;
            int wWithV = baseW - (v ? SCROLLBAR_THICKNESS : 0);
            boolean h = maxLineW > wWithV;
            int hWithH = baseH - (h ? SCROLLBAR_THICKNESS : 0);
            visible = Math.max(1, hWithH / Math.max(1, lineHeight));
            v = lineCount > visible;
            wWithV = baseW - (v ? SCROLLBAR_THICKNESS : 0);
            h = maxLineW > wWithV;
            hWithH = baseH - (h ? SCROLLBAR_THICKNESS : 0);
            if (v != needV || h != needH || wWithV != cW || hWithH != cH) {
                needV = v; needH = h; cW = wWithV; cH = hWithH;
                continue;
            }
            needV = v; needH = h; cW = wWithV; cH = hWithH;
            break;
        }

        this.vNeeded = needV;
        this.hNeeded = needH;

        this.contentX = baseContentX;
        this.contentY = baseContentY;
        this.contentWidth = Math.max(0, cW);
        this.contentHeight = Math.max(0, cH);

        // Scroll limits and positions are clamped against the new size, so shrinking the text or
        // the widget pulls the view back into range.
        this.visibleLines = Math.max(1, contentHeight / Math.max(1, lineHeight));
        this.vScrollMax = Math.max(0, getLineCount() - visibleLines);
        this.firstVisibleLine = class_3532.method_15340(firstVisibleLine, 0, vScrollMax);

        int totalWidth = getMaxLinePixelWidth();
        this.hScrollMax = Math.max(0, totalWidth - contentWidth);
        this.hScrollPx = class_3532.method_15340(hScrollPx, 0, hScrollMax);

        // Vertical bar to the right of the content, horizontal bar below it; the corner is covered
        // by neither rectangle.
        this.vBarX = contentX + contentWidth;
        this.vBarY = contentY;
        this.vBarW = this.vNeeded ? SCROLLBAR_THICKNESS : 0;
        this.vBarH = contentHeight;

        this.hBarX = contentX;
        this.hBarY = contentY + contentHeight;
        this.hBarW = this.contentWidth;
        this.hBarH = this.hNeeded ? SCROLLBAR_THICKNESS : 0;
    }

    /**
     * Expands and measures every line, so each call walks the whole text; updateLayout calls it
     * twice per run.
     */
    private int getMaxLinePixelWidth() {
        int max = 0;
        for (int i = 0; i < getLineCount(); i++) {
            int start = getLineStart(i);
            int end = getLineEnd(i);
            String lineText = text.substring(start, end);
            ExpandedLine ex = expandTabsLine(lineText);
            int w = textRenderer.method_1727(ex.expanded);
            if (w > max) max = w;
        }
        return max;
    }

    private int getMaxLength() { return this.maxLength; }

    /**
     * Longer text is cut without textPredicate, and onChanged then clamps caret and anchor.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (this.text.length() > maxLength) {
            this.text = this.text.substring(0, maxLength);
            this.onChanged(this.text);
        }
    }

    public int getCursor() { return this.selectionStart; }

    public boolean drawsBackground() { return this.drawsBackground; }

    public void setDrawsBackground(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
        updateLayout(); // IMPORTANT: background toggle shifts the content origin
    }

    public void setEditableColor(int editableColor) { this.editableColor = editableColor; }
    public void setUneditableColor(int uneditableColor) { this.uneditableColor = uneditableColor; }

    @Override
    public void method_25365(boolean focused) {
        // Losing focus is allowed only while focusUnlocked; gaining it always is, and restarts the
        // blink.
        if (this.focusUnlocked || focused) {
            super.method_25365(focused);
            if (focused) lastSwitchFocusTime = class_156.method_658();
        }
    }

    private boolean isEditable() { return this.editable; }

    public void setEditable(boolean editable) { this.editable = editable; }

    private boolean isCentered() { return this.centered; }

    public void setCentered(boolean centered) { this.centered = centered; updateLayout(); }

    public void setTextShadow(boolean textShadow) { this.textShadow = textShadow; }

    /**
     * Clamped to the current text length, so call it after the text is replaced.
     */
    public void setSelectionEnd(int index) { this.selectionEnd = class_3532.method_15340(index, 0, this.text.length()); }

    public void setFocusUnlocked(boolean focusUnlocked) { this.focusUnlocked = focusUnlocked; }

    public boolean isVisible() { return this.field_22764; }

    public void setVisible(boolean visible) { this.field_22764 = visible; }

    public void setSuggestion(@Nullable String suggestion) { this.suggestion = suggestion; }

    private int getContentWidth() { return Math.max(0, this.contentWidth); }

    /**
     * Screen x of position index on its line, taking tabs and horizontal scroll into account;
     * positions scrolled past either edge return the slice's edge.
     */
    public int getCharacterX(int index) {
        int line = getLineAtOffset(index);
        int start = getLineStart(line);
        int end = getLineEnd(line);
        String lineText = text.substring(start, end);
        ExpandedLine ex = expandTabsLine(lineText);
        int leftSkipExp = textRenderer.method_27523(ex.expanded, hScrollPx).length();
        String visibleExp = textRenderer.method_27523(ex.expanded.substring(Math.min(leftSkipExp, ex.expanded.length())), getContentWidth());

        int colOrig = clamp(index - start, 0, end - start);
        int colExp = Math.max(0, origToExp(ex, colOrig, (end - start)) - leftSkipExp);
        colExp = clamp(colExp, 0, visibleExp.length());

        return contentX + textRenderer.method_1727(visibleExp.substring(0, colExp));
    }

    public void method_47399(class_6382 builder) { builder.method_37034(class_6381.field_33788, method_25360()); }

    public void setPlaceholder(class_2561 placeholder) { this.placeholder = placeholder; }

    // -----------------------------------------------------------------------
    // Line structure
    // -----------------------------------------------------------------------
    private void rebuildLines() {
        // Rebuilds lineStarts: entry 0 is 0 and each later entry is the offset right after a '\n',
        // so a text with k newlines has k + 1 lines and a trailing newline adds an empty last
        // line. Example: 'ab\ncd' gives {0, 3}.
        String s = text;
        int len = s.length();
        int count = 1;
        for (int i = 0; i < len; i++) if (s.charAt(i) == '\n') count++;

        int[] starts = new int[count];
        int idx = 0;
        starts[idx++] = 0;
        for (int i = 0; i < len; i++) if (s.charAt(i) == '\n' && idx < count) starts[idx++] = i + 1;
        lineStarts = starts;

        // Caret and anchor are clamped here because any text change may have shortened the text.
        selectionStart = class_3532.method_15340(selectionStart, 0, text.length());
        selectionEnd   = class_3532.method_15340(selectionEnd, 0, text.length());
        // Runs with the scroll limits of the previous layout; onChanged and the constructors call
        // updateLayout right after, which clamps again.
        ensureCaretVisible();
    }

    private int getLineCount() { return lineStarts.length; }

    private int getLineStart(int line) {
        line = class_3532.method_15340(line, 0, getLineCount() - 1);
        return lineStarts[line];
    }

    private int getLineEnd(int line) {
        line = class_3532.method_15340(line, 0, getLineCount() - 1);
        if (line == getLineCount() - 1) return text.length();
        int nextStart = lineStarts[line + 1];
        return nextStart - 1;
    }

    private int getLineAtOffset(int offset) {
        offset = class_3532.method_15340(offset, 0, text.length());
        int lo = 0, hi = getLineCount() - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            int start = lineStarts[mid];
            if (start == offset) return mid;
            if (start < offset) lo = mid + 1; else hi = mid - 1;
        }
        return Math.max(0, lo - 1);
    }

    /**
     * Scrolls the fewest lines or pixels that bring the caret into view.
     */
    private void ensureCaretVisible() {
        int caret = this.selectionStart;
        int line = getLineAtOffset(caret);

        if (line < firstVisibleLine) firstVisibleLine = line;
        else if (line >= firstVisibleLine + visibleLines) firstVisibleLine = Math.max(0, line - visibleLines + 1);
        firstVisibleLine = class_3532.method_15340(firstVisibleLine, 0, vScrollMax);

        int start = getLineStart(line);
        int end = getLineEnd(line);
        String lineText = text.substring(start, end);
        int caretCol = caret - start;

        // Measured on the tab-expanded line, as it is drawn.
        ExpandedLine ex = expandTabsLine(lineText);
        int caretPx = textRenderer.method_1727(ex.expanded.substring(0, origToExp(ex, caretCol, lineText.length())));
        // Example: a caret at 250 pixels with contentWidth 200 and hScrollPx 0 sets hScrollPx to
        // 51, if hScrollMax allows.
        if (caretPx < hScrollPx) hScrollPx = caretPx;
        else if (caretPx > hScrollPx + contentWidth) hScrollPx = caretPx - contentWidth + 1;
        hScrollPx = class_3532.method_15340(hScrollPx, 0, hScrollMax);
    }

    /**
     * Keeps the column as a char count, not a pixel x, and pulls it back to the target line's end
     * if that line is shorter. Example: column 10 onto a 4-char line lands at its end. No
     * onChanged call is made.
     */
    private void moveCaretVertically(int deltaLines, boolean extendSelection) {
        int caret = this.selectionStart;
        int line = getLineAtOffset(caret);
        int col = caret - getLineStart(line);

        int newLine = class_3532.method_15340(line + deltaLines, 0, getLineCount() - 1);
        int newStart = getLineStart(newLine);
        int newEnd = getLineEnd(newLine);
        int newLen = newEnd - newStart;

        int newOffset = class_3532.method_15340(newStart + Math.min(col, newLen), newStart, newEnd);
        this.setSelectionStart(newOffset);
        if (!extendSelection) this.setSelectionEnd(newOffset);
        ensureCaretVisible();
    }

    /**
     * Rows below the last visible row map to the last one and rows above contentY to the first;
     * the result is clamped to existing lines. Example: contentY 20, line height 9 and y 40 give
     * row 2 below firstVisibleLine.
     */
    private int screenYToLine(int y) {
        int lineHeight = textRenderer.field_2000;
        int relY = y - contentY;
        int lineOffset = class_3532.method_15340(relY / Math.max(1, lineHeight), 0, visibleLines - 1);
        return class_3532.method_15340(firstVisibleLine + lineOffset, 0, getLineCount() - 1);
    }

    public boolean isActive() { return this.method_37303() && this.method_25370() && this.isEditable(); }

    // -----------------------------------------------------------------------
    // Syntax highlighting
    // -----------------------------------------------------------------------
    private void recomputeBlockCommentState() {
        int lines = getLineCount();
        blockCommentOpenAtLineStart = new boolean[lines];
        boolean inBlock = false;
        for (int line = 0; line < lines; line++) {
            blockCommentOpenAtLineStart[line] = inBlock;
            int start = getLineStart(line);
            int end   = getLineEnd(line);
            String s  = text.substring(start, end);

            boolean inSingle = false, inDouble = false;
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (inSingle) {
                    // A backslash skips the next char, so an escaped quote does not close the
                    // string.
                    if (c == '\\') { i++; continue; }
                    if (c == '\'') inSingle = false;
                    continue;
                }
                if (inDouble) {
                    if (c == '\\') { i++; continue; }
                    if (c == '"') inDouble = false;
                    continue;
                }
                if (!inBlock) {
                    if (c == '/' && i+1 < s.length() && s.charAt(i+1) == '/') break;
                    if (c == '\'') { inSingle = true; continue; }
                    if (c == '"')  { inDouble = true; continue; }
                    if (c == '/' && i+1 < s.length() && s.charAt(i+1) == '*') { inBlock = true; i++; continue; }
                } else {
                    if (c == '*' && i+1 < s.length() && s.charAt(i+1) == '/') { inBlock = false; i++; continue; }
                }
            }
        }
    }

    /**
     * Lexer flags at a point in a line; drawHighlightedLine reads only inBlock.
     */
    private static final class LexState {
        boolean inBlock = false;
        boolean inSingle = false;
        boolean inDouble = false;
    }

    /**
     * Runs the same rules as recomputeBlockCommentState over the first upto chars of the original
     * line, starting from the line's block flag; a '//' outside a block returns at once.
     */
    private LexState computeStateBefore(String fullLine, int upto, boolean inBlockAtStart) {
        LexState st = new LexState();
        st.inBlock = inBlockAtStart;
        for (int i = 0; i < upto && i < fullLine.length(); i++) {
            char c = fullLine.charAt(i);
            if (st.inSingle) {
                if (c == '\\') { i++; continue; }
                if (c == '\'') st.inSingle = false;
                continue;
            }
            if (st.inDouble) {
                if (c == '\\') { i++; continue; }
                if (c == '"') st.inDouble = false;
                continue;
            }
            if (!st.inBlock) {
                if (c == '/' && i+1 < fullLine.length() && fullLine.charAt(i+1) == '/') return st;
                if (c == '\'') { st.inSingle = true; continue; }
                if (c == '"')  { st.inDouble = true; continue; }
                if (c == '/' && i+1 < fullLine.length() && fullLine.charAt(i+1) == '*') { st.inBlock = true; i++; continue; }
            } else {
                if (c == '*' && i+1 < fullLine.length() && fullLine.charAt(i+1) == '/') { st.inBlock = false; i++; continue; }
            }
        }
        return st;
    }

    /**
     * A '/' that follows an operator, an opening bracket or a separator, or that starts the line, is
     * taken as a regex; whitespace before it is skipped. After an identifier, number or closing
     * bracket it is division: "a/b" and "a / b" divide, while "(/x/g)" is a regex.
     */
    private boolean isRegexStartChar(char prev) {
        return prev == '\0' || "([{:;,=!?&|^~+-*%<>".indexOf(prev) >= 0;
    }

    /**
     * Returns the end of a numeric literal starting at i, or i when none is found. Example:
     * '1.5e+3x' ends at 6, before 'x'; in '1e' the 'e' has no digits and is left out.
     */
    private int parseNumberEnd(String s, int i) {
        int n = s.length();
        int start = i;

        // 0x / 0b / 0o
        if (i < n && s.charAt(i) == '0' && i + 1 < n) {
            // A 0x, 0b or 0o prefix consumes only the digits of that base; '0x' alone ends right
            // after the x.
            char p = s.charAt(i + 1);
            if (p == 'x' || p == 'X') {
                i += 2;
                while (i < n && Character.digit(s.charAt(i), 16) >= 0) i++;
                return i;
            } else if (p == 'b' || p == 'B') {
                i += 2;
                while (i < n && (s.charAt(i) == '0' || s.charAt(i) == '1')) i++;
                return i;
            } else if (p == 'o' || p == 'O') {
                i += 2;
                while (i < n && s.charAt(i) >= '0' && s.charAt(i) <= '7') i++;
                return i;
            }
        }

        boolean seenDot = false, seenDigits = false;

        // leading dot
        if (i < n && s.charAt(i) == '.') { seenDot = true; i++; }

        // integer part
        while (i < n && Character.isDigit(s.charAt(i))) { i++; seenDigits = true; }

        // fraction
        if (!seenDot && i < n && s.charAt(i) == '.') {
            seenDot = true; i++;
            while (i < n && Character.isDigit(s.charAt(i))) i++;
        }

        // exponent
        if (i < n && (s.charAt(i) == 'e' || s.charAt(i) == 'E')) {
            // The exponent is taken only if at least one digit follows the optional sign.
            int j = i + 1;
            if (j < n && (s.charAt(j) == '+' || s.charAt(j) == '-')) j++;
            int k = j;
            while (k < n && Character.isDigit(s.charAt(k))) k++;
            if (k > j) i = k;
        }

        return seenDigits || seenDot ? i : start;
    }

    /**
     * Colors the visible slice token by token, drawing each piece right after the previous and
     * advancing drawX by its measured width. Only the block flag carries in from the hidden part
     * of the line; other tokens are read from the slice's first char.
     */
    private void drawHighlightedLine(class_332 ctx, int x, int y, String fullLine, int leftSkip,
                                     String visible, int baseColor, int lineIndex) {
        int i = 0;
        int len = visible.length();
        int drawX = x;

        // Block state at the slice start comes from the line's stored flag plus the hidden part of
        // the line; the length check covers an empty or outdated array.
        LexState st = computeStateBefore(fullLine, leftSkip, blockCommentOpenAtLineStart.length > lineIndex && blockCommentOpenAtLineStart[lineIndex]);

        while (i < len) {
            // Existing open block comment
            if (st.inBlock) {
                int j = i;
                while (j < len) {
                    char c = visible.charAt(j);
                    if (c == '*' && j + 1 < len && visible.charAt(j + 1) == '/') {
                        j += 2;
                        st.inBlock = false;
                        break;
                    }
                    j++;
                }
                String seg = visible.substring(i, Math.min(j, len));
                ctx.method_51433(textRenderer, seg, drawX, y, COLOR_COMMENT, textShadow);
                drawX += textRenderer.method_1727(seg);
                i = j;
                continue;
            }

            // Line comment
            if (i + 1 < len && visible.charAt(i) == '/' && visible.charAt(i + 1) == '/') {
                // A line comment colors the rest of the slice and ends drawing for this line.
                String seg = visible.substring(i);
                ctx.method_51433(textRenderer, seg, drawX, y, COLOR_COMMENT, textShadow);
                return;
            }

            // Block comment start
            if (i + 1 < len && visible.charAt(i) == '/' && visible.charAt(i + 1) == '*') {
                // The two opening chars are drawn alone; the next pass of the loop continues in
                // the block branch above.
                st.inBlock = true;
                String seg = visible.substring(i, i + 2);
                ctx.method_51433(textRenderer, seg, drawX, y, COLOR_COMMENT, textShadow);
                drawX += textRenderer.method_1727(seg);
                i += 2;
                continue;
            }

            char ch = visible.charAt(i);

            // Strings
            if (ch == '\'' || ch == '"') {
                // A string runs to the matching quote or the slice end; an escape skips one char,
                // and the j + 2 step can pass len, which the Math.min caps.
                char quote = ch;
                int j = i + 1;
                while (j < len) {
                    char c = visible.charAt(j);
                    if (c == '\\') { j += 2; continue; }
                    if (c == quote) { j++; break; }
                    j++;
                }
                String seg = visible.substring(i, Math.min(j, len));
                ctx.method_51433(textRenderer, seg, drawX, y, COLOR_STRING, textShadow);
                drawX += textRenderer.method_1727(seg);
                i = j;
                continue;
            }

            // Regex literal: /.../flags (only if it looks like a regex start)
            if (ch == '/' && (i+1 >= len || (visible.charAt(i+1) != '/' && visible.charAt(i+1) != '*'))) {
                // look at previous char (including what was before leftSkip)
                char prev = 0;
                // prev is the last non-blank char before it in the line, and stays 0 when there is
                // none, which isRegexStartChar accepts.
                for (int p = i - 1; p >= 0 && prev == 0; p--) if (!Character.isWhitespace(visible.charAt(p))) prev = visible.charAt(p);
                // If the slice holds nothing before the slash, the search goes on in the original
                // line before leftSkip.
                for (int p = Math.min(leftSkip, fullLine.length()) - 1; p >= 0 && prev == 0; p--) if (!Character.isWhitespace(fullLine.charAt(p))) prev = fullLine.charAt(p);

                // The regex body ends at the first unescaped '/' outside a bracket class, and
                // trailing letters are taken as flags. Example: in 'x = /a[/]b/gi;' the token is
                // '/a[/]b/gi'. A slash after an identifier, number or ')' falls through and is
                // drawn as an ordinary char.
                if (isRegexStartChar(prev)) {
                    int j = i + 1;
                    boolean inClass = false;
                    while (j < len) {
                        char c = visible.charAt(j);
                        if (c == '\\') { j += 2; continue; }
                        if (c == '[') { inClass = true; j++; continue; }
                        if (c == ']') { inClass = false; j++; continue; }
                        if (c == '/' && !inClass) { j++; break; }
                        j++;
                    }
                    // consume regex flags [a-zA-Z]
                    while (j < len && Character.isLetter(visible.charAt(j))) j++;
                    String seg = visible.substring(i, Math.min(j, len));
                    ctx.method_51433(textRenderer, seg, drawX, y, COLOR_REGEX, textShadow);
                    drawX += textRenderer.method_1727(seg);
                    i = j;
                    continue;
                }
            }

            // Numbers
            if (Character.isDigit(ch) || (ch == '.' && i+1 < len && Character.isDigit(visible.charAt(i+1)))) {
                // A leading-dot number such as '.5' is taken only when a digit follows. Digits
                // after an identifier's first char within the slice are consumed by the identifier
                // branch, so they are not number-colored.
                int end = parseNumberEnd(visible, i);
                if (end > i) {
                    String seg = visible.substring(i, end);
                    ctx.method_51433(textRenderer, seg, drawX, y, COLOR_NUMBER, textShadow);
                    drawX += textRenderer.method_1727(seg);
                    i = end;
                    continue;
                }
            }
            // Identifiers / keywords / literals
            if (isIdentifierStart(ch)) {
                int j = i + 1;
                while (j < len && isIdentifierPart(visible.charAt(j))) j++;
                String ident = visible.substring(i, j);
                // Only exact, case-sensitive keyword or literal words get COLOR_KEYWORD; others
                // use baseColor, which depends on editable.
                int color = (JS_KEYWORDS.contains(ident) || JS_LITERALS.contains(ident)) ? COLOR_KEYWORD : baseColor;
                ctx.method_51433(textRenderer, ident, drawX, y, color, textShadow);
                drawX += textRenderer.method_1727(ident);
                i = j;
                continue;
            }
            // Other characters
            String seg = visible.substring(i, i + 1);
            // Any other char is drawn singly in baseColor.
            ctx.method_51433(textRenderer, seg, drawX, y, baseColor, textShadow);
            drawX += textRenderer.method_1727(seg);
            i++;
        }
    }

    // -----------------------------------------------------------------------
    // Tabs, mapping, and navigation helpers
    // -----------------------------------------------------------------------
    private static final class ExpandedLine {
        /**
         * expanded is the line with tabs as spaces; expToOrig has one entry per expanded char plus
         * one for the end, and origToExp one per original char plus one.
         */
        final String expanded; final int[] expToOrig; final int[] origToExp;
        ExpandedLine(String e, int[] e2o, int[] o2e){ expanded=e; expToOrig=e2o; origToExp=o2e; }
    }

    private static int clamp(int v, int min, int max){ return v < min ? min : (v > max ? max : v); }
    /**
     * Out-of-range indices are clamped, so the end entry is the fallback.
     */
    private static int expToOrig(ExpandedLine ex, int expIndex){ int idx = clamp(expIndex, 0, ex.expanded.length()); return ex.expToOrig[idx]; }
    private static int origToExp(ExpandedLine ex, int origIndex, int origLen){ int idx = clamp(origIndex, 0, origLen); return ex.origToExp[idx]; }

    /**
     * Builds both index maps in one object. Example: 'a\tb' expands to 'a', 4 spaces and 'b'
     * (length 6), origToExp is {0, 1, 5, 6} and expToOrig is {0, 1, 1, 1, 1, 2, 3}, so any column
     * inside the tab's spaces maps back to the tab.
     */
    private ExpandedLine expandTabsLine(String s){
        int len = s.length();
        int tabCount = 0;
        for (int i=0;i<len;i++) if (s.charAt(i)=='\t') tabCount++;
        StringBuilder exp = new StringBuilder(len + Math.max(0, tabCount*(TAB_SIZE_SPACES-1)));
        int[] origToExp = new int[len+1];
        int expIdx = 0;
        for (int i=0;i<len;i++){
            origToExp[i] = expIdx;
            char c = s.charAt(i);
            if (c=='\t'){ for(int k=0;k<TAB_SIZE_SPACES;k++){ exp.append(' '); expIdx++; } }
            else { exp.append(c); expIdx++; }
        }
        origToExp[len] = expIdx;
        int expLen = exp.length();
        int[] expToOrig = new int[expLen+1];
        int i=0, e=0;
        while (i<len){
            char c=s.charAt(i);
            if (c=='\t'){ for(int k=0;k<TAB_SIZE_SPACES;k++){ expToOrig[e++]=i; } i++; }
            else { expToOrig[e++]=i; i++; }
        }
        expToOrig[e]=len;
        return new ExpandedLine(exp.toString(), expToOrig, origToExp);
    }

    /**
     * Leading run of spaces and tabs on the line, kept exactly as typed.
     */
    private String getIndentOfLine(int lineIndex) {
        lineIndex = class_3532.method_15340(lineIndex, 0, getLineCount() - 1);
        int start = getLineStart(lineIndex);
        int end = getLineEnd(lineIndex);
        String s = text.substring(start, end);
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == ' ' || c == '\t') i++;
            else break;
        }
        return i == 0 ? "" : s.substring(0, i);
    }

    /**
     * The new line copies the indent of the line holding the selection's start, and write replaces
     * any selection with it. Example: on '    if (x) {' it writes '\n' plus four spaces.
     */
    private void insertNewlineWithIndent() {
        int insertAt = Math.min(selectionStart, selectionEnd);
        int line = getLineAtOffset(insertAt);
        String indent = getIndentOfLine(line);
        write("\n" + indent);
    }

    /**
     * Deletes the selected range if textPredicate accepts the result and puts the caret at its
     * start; setCursor runs onChanged, and it runs once more after it.
     */
    private void deleteSelection() {
        int start = Math.min(selectionStart, selectionEnd);
        int end = Math.max(selectionStart, selectionEnd);
        if (start == end) return;
        String newText = new StringBuilder(this.text).delete(start, end).toString();
        if (this.textPredicate.test(newText)) {
            this.text = newText;
            this.setCursor(start, false);
            this.onChanged(this.text);
            ensureCaretVisible();
        }
    }

    /**
     * Skips whitespace left of pos, then one run of word chars, or else one run of other non-space
     * chars. Example: from the end of 'foo.bar' it stops at 4; from 4 it stops at 3, before the
     * '.'.
     */
    private int findPrevWordBoundary(int pos) {
        pos = class_3532.method_15340(pos, 0, text.length());
        int i = pos;
        while (i > 0 && isWs(text.charAt(i - 1))) i--;
        if (i > 0 && isWordChar(text.charAt(i - 1))) {
            while (i > 0 && isWordChar(text.charAt(i - 1))) i--;
        } else {
            while (i > 0 && !isWs(text.charAt(i - 1)) && !isWordChar(text.charAt(i - 1))) i--;
        }
        return i;
    }

    /**
     * Mirror of findPrevWordBoundary to the right: whitespace, then one run of word chars or of
     * punctuation.
     */
    private int findNextWordBoundary(int pos) {
        pos = class_3532.method_15340(pos, 0, text.length());
        int i = pos;
        while (i < text.length() && isWs(text.charAt(i))) i++;
        if (i < text.length() && isWordChar(text.charAt(i))) {
            while (i < text.length() && isWordChar(text.charAt(i))) i++;
        } else {
            while (i < text.length() && !isWs(text.charAt(i)) && !isWordChar(text.charAt(i))) i++;
        }
        return i;
    }

    /**
     * Unlike getWordSkipPosition, these word moves treat tabs, newlines and all Unicode whitespace
     * as separators.
     */
    private static boolean isWs(char c) { return c == ' ' || c == '\t' || c == '\n' || c == '\r' || Character.isWhitespace(c); }
    private static boolean isWordChar(char c) { return c == '_' || c == '$' || Character.isLetterOrDigit(c); }
}
