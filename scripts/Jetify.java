/*
 * Rewrites class files in place so that references to old support-library classes point at their
 * AndroidX replacements instead. main walks every class file under the folder given and skips
 * files that never mention the old package. ASM's ClassRemapper then sends each class name the
 * file uses through the anonymous Remapper. The Remapper first tries the exact-name table CLASSES
 * and then two package-prefix rules. The program prints how many files it rewrote.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.stream.Stream;

/**
 * The build's Jetifier, as an Android build's does with android.enableJetifier: some served
 * libraries (rxlifecycle2's components, ARouter, logger, SmartRefreshLayout, JCVideoPlayer) were
 * compiled against the old support library. This rewrites their references to the AndroidX
 * classes that the build has, in the unpacked class files under the folder given.
 * Usage: java -cp asm.jar:asm-commons.jar scripts/Jetify.java target/classes
 */
public class Jetify {
    /**
     * Keys and values are JVM internal names with slashes. Inner classes need no entries of their
     * own, because map splits them off at the first '$' and appends them to the new outer name.
     */
    static final Map<String, String> CLASSES = Map.ofEntries(
            Map.entry("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"),
            Map.entry("android/support/v7/app/AppCompatDialogFragment", "androidx/appcompat/app/AppCompatDialogFragment"),
            Map.entry("android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar"),
            Map.entry("android/support/v7/view/ContextThemeWrapper", "androidx/appcompat/view/ContextThemeWrapper"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"),
            Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
            Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"));

    public static void main(String[] args) throws IOException {
        Path root = Paths.get(args[0]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Splitting at the first '$' maps, for example,
                // android/support/v7/widget/RecyclerView$Adapter to
                // androidx/recyclerview/widget/RecyclerView$Adapter.
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String rest = inner < 0 ? "" : name.substring(inner);
                // The exact table is checked before the prefix rules. So
                // android/support/v4/view/ViewPager becomes androidx/viewpager/widget/ViewPager
                // and not androidx/core/view/ViewPager, while any other v4/view class takes the
                // androidx/core/view prefix.
                String to = CLASSES.get(outer);
                if (to != null) return to + rest;
                // 27 and 24 are the lengths of the two prefixes, so substring keeps just the part
                // after the prefix. For example, android/support/annotation/NonNull becomes
                // androidx/annotation/NonNull.
                if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
                if (name.startsWith("android/support/v4/view/")) return "androidx/core/view/" + name.substring(24);
                return name;
            }
        };
        // This is a one-element array because the lambda can only capture effectively final
        // locals.
        int[] count = {0};
        try (Stream<Path> files = Files.walk(root)) {
            // Files whose relative path begins with "android" are skipped, and that prefix covers
            // both android/ and androidx/ folders, so those classes are never rewritten.
            files.filter(p -> p.toString().endsWith(".class") && !root.relativize(p).toString().startsWith("android"))
                    .forEach(p -> {
                        try {
                            byte[] bytes = Files.readAllBytes(p);
                            // ISO-8859-1 turns each byte into exactly one char, so this is a raw
                            // byte search of the class file. Files without the old prefix are left
                            // untouched and are not counted.
                            if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/")) return;
                            ClassReader reader = new ClassReader(bytes);
                            // Flags of 0 mean ASM recomputes neither the max values nor the
                            // frames. That is enough here, because only names change and
                            // ClassRemapper renames the types inside the frames.
                            ClassWriter writer = new ClassWriter(0);
                            reader.accept(new ClassRemapper(writer, remapper), 0);
                            Files.write(p, writer.toByteArray());
                            count[0]++;
                        } catch (IOException e) {
                            // forEach cannot throw checked exceptions, so an IOException is
                            // wrapped, which stops the whole walk.
                            throw new RuntimeException(e);
                        }
                    });
        }
        System.out.println("Jetify: " + count[0] + " classes rewritten");
    }
}
