/*
 * Nests two independent blocks, each pairing a book selection with its own tile list, and exposes
 * getters only, so every field keeps whatever the parsed response put there. Unset object and list
 * fields stay null, ints stay 0 and booleans stay false, so code walking
 * getSyncBookContent().getSyncUnit().getBook() checks each step. The two blocks declare separate
 * Function and Press classes with identical fields; these are distinct types and one cannot be
 * passed where the other is expected. MockPaperBookSetting reuses SyncUnit.Book directly.
 */
package com.zenlador.es.student.bean;

import java.util.List;

/**
 * The home screen's textbook blocks (/v4/student/app/home-content): the synchronised textbook
 * unit and the mock-paper book, each with its function tiles. Kept app-wide by EsStudentApp and in
 * SpUtil as JSON.
 */
public class SyncBookMockPaperBean {

    /**
     * Null when the response omits this block; the mock-paper block below is independent and can
     * be present without it.
     */
    private SyncBookContent syncBookContent;
    private MockPaperContent mockPaperContent;

    public SyncBookContent getSyncBookContent() {
        return syncBookContent;
    }

    public MockPaperContent getMockPaperContent() {
        return mockPaperContent;
    }

    public static class SyncBookContent {
        private SyncUnit syncUnit;
        /**
         * Entries share the type of the current unit inside syncUnit, so both carry unitId and
         * unitName and can be matched by unitId.
         */
        private List<SyncUnit.Unit> unitList;
        /**
         * Holds SyncBookContent.Function, not MockPaperContent.Function, even though both have the
         * same fields.
         */
        private List<Function> functionList;

        public SyncUnit getSyncUnit() {
            return syncUnit;
        }

        public List<SyncUnit.Unit> getUnitList() {
            return unitList;
        }

        public List<Function> getFunctionList() {
            return functionList;
        }

        /**
         * The unit the student practises now, with its book and press.
         */
        public static class SyncUnit {
            private Press press;
            private Book book;
            private Unit unit;

            public Press getPress() {
                return press;
            }

            public Book getBook() {
                return book;
            }

            public Unit getUnit() {
                return unit;
            }

            /**
             * Separate from MockPaperBookSetting.Press despite matching fields, so one cannot
             * stand in for the other.
             */
            public static class Press {
                private int pressId;
                private String pressName;

                public int getPressId() {
                    return pressId;
                }

                public String getPressName() {
                    return pressName;
                }
            }

            public static class Book {
                private int bookId;
                private String bookName;
                /**
                 * An int, so it reads 0 when the response gives no grade.
                 */
                private int bookGrade;

                public int getBookId() {
                    return bookId;
                }

                public String getBookName() {
                    return bookName;
                }

                public int getBookGrade() {
                    return bookGrade;
                }
            }

            public static class Unit {
                private int unitId;
                private String unitName;

                public int getUnitId() {
                    return unitId;
                }

                public String getUnitName() {
                    return unitName;
                }
            }
        }

        /**
         * A function tile: module is sent as paperType; type 1 native module, 2 web page, 3
         * uni-app page; lock means the study card does not cover it.
         */
        public static class Function {
            private String name;
            private String icon;
            private int module;
            private int type;
            /**
             * False unless the response sets it, so a tile with no lock key reads as unlocked.
             */
            private boolean lock;
            private String link;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getModule() {
                return module;
            }

            public int getType() {
                return type;
            }

            public boolean isLock() {
                return lock;
            }

            public String getLink() {
                return link;
            }
        }
    }

    public static class MockPaperContent {
        private MockPaperBookSetting mockPaperBookSetting;
        private List<Function> functionList;

        public MockPaperBookSetting getMockPaperBookSetting() {
            return mockPaperBookSetting;
        }

        public List<Function> getFunctionList() {
            return functionList;
        }

        /**
         * The press and book the mock papers come from.
         */
        public static class MockPaperBookSetting {
            private Press press;
            /**
             * Reuses the sync block's Book type, so bookGrade is available here too, while press
             * uses the nested Press class below.
             */
            private SyncBookContent.SyncUnit.Book book;

            public Press getPress() {
                return press;
            }

            public SyncBookContent.SyncUnit.Book getBook() {
                return book;
            }

            /**
             * Matches SyncUnit.Press field for field but is its own class.
             */
            public static class Press {
                private int pressId;
                private String pressName;

                public int getPressId() {
                    return pressId;
                }

                public String getPressName() {
                    return pressName;
                }
            }
        }

        /**
         * A function tile: module is sent as paperType; type 1 native module, 2 web page, 3
         * uni-app page; lock means the study card does not cover it.
         */
        public static class Function {
            /**
             * Same fields and getters as SyncBookContent.Function, kept as a separate type for
             * this block's tile list.
             */
            private String name;
            private String icon;
            private int module;
            private int type;
            private boolean lock;
            private String link;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getModule() {
                return module;
            }

            public int getType() {
                return type;
            }

            public boolean isLock() {
                return lock;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
