import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The build's side of ARouter's route registration, as its register plugin does on a real build:
 * ARouter finds its route tables by scanning the APK's dex files, which a JVM host has not. This
 * writes, into LogisticsCenter.loadRouterMap of the build's classes, a registration of every route
 * table that the build compiled: each ARouter$$Root/Interceptors/Providers class through
 * LogisticsCenter.register, and each ARouter$$Group class into the group index by its name.
 * Usage: java -cp asm.jar scripts/ARouterRegister.java target/classes
 */
public class ARouterRegister {
    static final String CENTER = "com/alibaba/android/arouter/core/LogisticsCenter";
    static final String ROUTES = "com/alibaba/android/arouter/routes/";

    public static void main(String[] args) throws Exception {
        File classes = new File(args[0]);
        File center = new File(classes, CENTER + ".class");
        List<String> tables = new ArrayList<>();
        List<String> groups = new ArrayList<>();
        File[] files = new File(classes, ROUTES).listFiles();
        for (File f : files == null ? new File[0] : files) {
            String name = f.getName();
            if (!name.endsWith(".class")) continue;
            String internal = ROUTES + name.substring(0, name.length() - 6);
            if (internal.substring(internal.lastIndexOf("$$") + 2).contains("$")) continue; // inner classes
            if (name.startsWith("ARouter$$Group$$")) groups.add(internal);
            else if (name.startsWith("ARouter$$Root$$") || name.startsWith("ARouter$$Interceptors$$")
                    || name.startsWith("ARouter$$Providers$$")) tables.add(internal);
        }
        ClassReader reader = new ClassReader(Files.readAllBytes(center.toPath()));
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM9, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        if (opcode == Opcodes.RETURN) {
                            for (String t : tables) {
                                super.visitLdcInsn(t.replace('/', '.'));
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "register", "(Ljava/lang/String;)V", false);
                            }
                            for (String g : groups) {
                                super.visitFieldInsn(Opcodes.GETSTATIC, "com/alibaba/android/arouter/core/Warehouse", "groupsIndex", "Ljava/util/Map;");
                                super.visitLdcInsn(g.substring(g.lastIndexOf('$') + 1));
                                super.visitLdcInsn(Type.getObjectType(g));
                                super.visitMethodInsn(Opcodes.INVOKEINTERFACE, "java/util/Map", "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", true);
                                super.visitInsn(Opcodes.POP);
                            }
                            if (!groups.isEmpty()) {
                                super.visitMethodInsn(Opcodes.INVOKESTATIC, CENTER, "markRegisteredByPlugin", "()V", false);
                            }
                        }
                        super.visitInsn(opcode);
                    }
                };
            }
        }, 0);
        Files.write(center.toPath(), writer.toByteArray());
        System.out.println("ARouter: registered " + tables.size() + " tables and " + groups.size() + " groups");
    }
}
