/*
 * Prepares lists of SchoolSelectItem for a picker: it fills in derived fields from each item's
 * name, then orders a copy of the list. Each of the four sort methods copies the list but changes
 * the shared item objects in place, setting section, sortValue and searchValue from buildSection,
 * buildPinyin and buildSearchValue. buildPinyin turns Chinese characters into toneless lowercase
 * pinyin using the shared FORMAT, and compareName orders by that pinyin, then by raw name. Area
 * lists are grouped under letter sections with "#" last, school lists are ordered by name alone,
 * grade lists keep the source order, and stage lists are ordered by sourceIndex.
 */
package com.zenlador.es.student.activity.schoolselect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public final class SchoolSelectSortUtils {
    /**
     * Section for names whose pinyin does not start with A–Z. sectionRank maps it to
     * Integer.MAX_VALUE, so these items sort after every letter.
     */
    private static final String SECTION_FALLBACK = "#";
    /**
     * Shared pinyin4j output settings, configured once in the static block below before any public
     * method can run.
     */
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static final Comparator<SchoolSelectItem> AREA_COMPARATOR = new Comparator<SchoolSelectItem>() {
        @Override
        public int compare(SchoolSelectItem left, SchoolSelectItem right) {
            // Sorts by section first. Letters rank by char code and '#' goes last. Every section
            // must be non-empty here, which sortAreaItems ensures before it sorts.
            int sectionCompare = Integer.compare(sectionRank(left.getSection()), sectionRank(right.getSection()));
            if (sectionCompare != 0) {
                return sectionCompare;
            }
            int sourceCompare = safeCompare(left.getSection(), right.getSection());
            if (sourceCompare != 0) {
                return sourceCompare;
            }
            // Within a section, an explicit sortOrder wins over the name. Items with the same
            // sortOrder fall back to pinyin order.
            int indexCompare = Integer.compare(left.getSortOrder(), right.getSortOrder());
            if (indexCompare != 0) {
                return indexCompare;
            }
            return compareName(left, right);
        }
    };
    private static final Comparator<SchoolSelectItem> NAME_COMPARATOR = new Comparator<SchoolSelectItem>() {
        @Override
        public int compare(SchoolSelectItem left, SchoolSelectItem right) {
            return compareName(left, right);
        }
    };

    static {
        // Lowercase, no tone marks, and ü written as v, so 绿 becomes "lv" and sorts as plain
        // ASCII.
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private SchoolSelectSortUtils() {
    }

    /**
     * Copies the list but not the items, so the fields set below also change the caller's objects.
     * A blank section is derived from the name, e.g. "北京" gives "B". A given section is cut to an
     * uppercase first letter, so " beijing" gives "B". A non-blank sortValue or searchValue is
     * kept.
     */
    public static ArrayList<SchoolSelectItem> sortAreaItems(List<SchoolSelectItem> source) {
        ArrayList<SchoolSelectItem> items = new ArrayList<>(source);
        for (SchoolSelectItem item : items) {
            if (isEmpty(item.getSection())) {
                item.setSection(buildSection(item.getName()));
            } else {
                item.setSection(normalizeSection(item.getSection()));
            }
            if (isEmpty(item.getSortValue())) {
                item.setSortValue(buildPinyin(item.getName()));
            }
            if (isEmpty(item.getSearchValue())) {
                item.setSearchValue(buildSearchValue(item.getName()));
            }
        }
        Collections.sort(items, AREA_COMPARATOR);
        return items;
    }

    /**
     * Blanks every section, then sorts only by the pinyin sortValue (or a preset one), with ties
     * broken by the raw name.
     */
    public static ArrayList<SchoolSelectItem> sortSchoolItems(List<SchoolSelectItem> source) {
        ArrayList<SchoolSelectItem> items = new ArrayList<>(source);
        for (SchoolSelectItem item : items) {
            item.setSection("");
            if (isEmpty(item.getSortValue())) {
                item.setSortValue(buildPinyin(item.getName()));
            }
            if (isEmpty(item.getSearchValue())) {
                item.setSearchValue(buildSearchValue(item.getName()));
            }
        }
        Collections.sort(items, NAME_COMPARATOR);
        return items;
    }

    /**
     * Fills the same fields but does not sort. The returned copy stays in source order, with
     * sortOrder copied from sourceIndex.
     */
    public static ArrayList<SchoolSelectItem> sortGradeItems(List<SchoolSelectItem> source) {
        ArrayList<SchoolSelectItem> items = new ArrayList<>(source);
        for (SchoolSelectItem item : items) {
            item.setSection("");
            item.setSortOrder(item.getSourceIndex());
            if (isEmpty(item.getSortValue())) {
                item.setSortValue(buildPinyin(item.getName()));
            }
            if (isEmpty(item.getSearchValue())) {
                item.setSearchValue(buildSearchValue(item.getName()));
            }
        }
        return items;
    }

    /**
     * Unlike the other methods, this one always rebuilds searchValue from the name. It then sorts
     * by sourceIndex, and equal indices fall back to pinyin and name order.
     */
    public static ArrayList<SchoolSelectItem> sortStageItems(List<SchoolSelectItem> source) {
        ArrayList<SchoolSelectItem> items = new ArrayList<>(source);
        for (SchoolSelectItem item : items) {
            item.setSection("");
            item.setSortOrder(item.getSourceIndex());
            if (isEmpty(item.getSortValue())) {
                item.setSortValue(buildPinyin(item.getName()));
            }
            item.setSearchValue(buildSearchValue(item.getName()));
        }
        Collections.sort(items, new Comparator<SchoolSelectItem>() {
            @Override
            public int compare(SchoolSelectItem left, SchoolSelectItem right) {
                int sourceCompare = Integer.compare(left.getSortOrder(), right.getSortOrder());
                if (sourceCompare != 0) {
                    return sourceCompare;
                }
                return compareName(left, right);
            }
        });
        return items;
    }

    /**
     * Takes the header letter from the first pinyin character: "上海" → "shanghai" → "S". A name
     * that starts with a digit, such as "2中", gives "#", and so do null or blank names.
     */
    public static String buildSection(String name) {
        String pinyin = buildPinyin(name);
        if (isEmpty(pinyin)) {
            return SECTION_FALLBACK;
        }
        char first = Character.toUpperCase(pinyin.charAt(0));
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        return SECTION_FALLBACK;
    }

    /**
     * Joins the raw name and its pinyin with '|', e.g. "北京" → "北京|beijing", so a search can match
     * either part. A null name gives "|".
     */
    public static String buildSearchValue(String name) {
        String pinyin = buildPinyin(name);
        return (name == null ? "" : name) + "|" + pinyin;
    }

    /**
     * Drops whitespace, lowercases ASCII letters and digits, and replaces each other character
     * with its first pinyin reading. A character with no reading, or one that makes the lookup
     * throw, is kept as it is. Example: "北京 2中" → "beijing2zhong". Blank input returns "".
     */
    public static String buildPinyin(String text) {
        if (isEmpty(text)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isWhitespace(ch)) {
                continue;
            }
            if (isAsciiLetterOrDigit(ch)) {
                builder.append(Character.toLowerCase(ch));
                continue;
            }
            try {
                String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(ch, FORMAT);
                // pinyin4j returns null for characters that are not Chinese, such as punctuation.
                // For heteronyms it returns several readings, and only the first is used.
                if (pinyinArray != null && pinyinArray.length > 0) {
                    builder.append(pinyinArray[0]);
                } else {
                    builder.append(ch);
                }
            } catch (Exception e) {
                builder.append(ch);
            }
        }
        // The final lowercase pass also covers non-ASCII characters that were kept unchanged.
        return builder.toString().toLowerCase(Locale.getDefault());
    }

    /**
     * Compares pinyin case-insensitively, then raw names, so names with the same pinyin
     * (homophones) still get a fixed order.
     */
    private static int compareName(SchoolSelectItem left, SchoolSelectItem right) {
        int pinyinCompare = safeCompare(left.getSortValue(), right.getSortValue());
        if (pinyinCompare != 0) {
            return pinyinCompare;
        }
        return safeCompare(left.getName(), right.getName());
    }

    /**
     * Returns the first char code, so letters rank in alphabet order. '#' would otherwise rank 35,
     * ahead of 'A' at 65, so it is forced to the end. The section must be non-null and non-empty.
     */
    private static int sectionRank(String section) {
        if (SECTION_FALLBACK.equals(section)) {
            return Integer.MAX_VALUE;
        }
        return section.charAt(0);
    }

    /**
     * Trims and uppercases, then keeps the first character only if it is A–Z: "beijing" → "B",
     * "1区" → "#". The blank check above guarantees the trimmed string has a first character.
     */
    private static String normalizeSection(String section) {
        if (isEmpty(section)) {
            return SECTION_FALLBACK;
        }
        char first = section.trim().toUpperCase(Locale.getDefault()).charAt(0);
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        return SECTION_FALLBACK;
    }

    /**
     * Limits the pass-through to ASCII, because isLetterOrDigit alone would also accept Chinese
     * characters, and those must be turned into pinyin instead.
     */
    private static boolean isAsciiLetterOrDigit(char value) {
        return value <= 127 && Character.isLetterOrDigit(value);
    }

    /**
     * Whitespace-only strings count as empty, so a name made only of spaces gets "" as pinyin and
     * "#" as its section.
     */
    private static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /**
     * Treats null as "", so null values sort before any non-empty string. Case is ignored.
     */
    private static int safeCompare(String left, String right) {
        String safeLeft = left == null ? "" : left;
        String safeRight = right == null ? "" : right;
        return safeLeft.compareToIgnoreCase(safeRight);
    }
}
