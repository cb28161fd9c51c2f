import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step (JDK only): Maven puts no AAR on a class path, so this unpacks the AARs that
 * dependency:copy-dependencies put in target/aar/{main,test}: each classes.jar into target/classes
 * (test AARs into target/test-classes), each res/ into target/aar-res, then runs aapt to make R
 * for the app and the libraries, and the resources apk that Robolectric reads.
 *
 * Arguments: target dir, framework-res.apk, manifest, then the app's res folders in priority order.
 */
public class Aars {

    /** Libraries whose res are given to aapt first, in this order; the others follow. */
    private static final List<String> ORDER = Arrays.asList("design", "appcompat-v7", "recyclerview-v7",
            "cardview-v7", "transition", "coordinatorlayout", "support-compat", "glide");

    public static void main(String[] args) throws Exception {
        File target = new File(args[0]);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", args[2], "-I", args[1]));
        for (int i = 3; i < args.length; i++) {
            if (new File(args[i]).isDirectory()) {
                cmd.add("-S");
                cmd.add(args[i]);
            }
        }
        List<String[]> libs = unpack(new File(target, "aar/main"), new File(target, "classes"), new File(target, "aar-res"), null);
        unpack(new File(target, "aar/test"), new File(target, "test-classes"), null, new File(target, "aar/main"));
        libs.sort((a, b) -> rank(a[0]) - rank(b[0]));
        StringBuilder extra = new StringBuilder();
        for (String[] lib : libs) {
            cmd.add("-S");
            cmd.add(lib[1]);
            extra.append(extra.length() == 0 ? "" : ":").append(lib[2]);
        }
        File r = new File(target, "generated-sources/r");
        File apk = new File(target, "res/resources.ap_");
        r.mkdirs();
        apk.getParentFile().mkdirs();
        cmd.addAll(Arrays.asList("--extra-packages", extra.toString(), "-J", r.getPath(), "-F", apk.getPath()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }
    }

    private static int rank(String name) {
        int i = ORDER.indexOf(name.substring(name.lastIndexOf('.') + 1));
        return i < 0 ? ORDER.size() : i;
    }

    /**
     * Unpacks every AAR of dir that isn't in skip (named group.artifact-version.aar); returns
     * {name, res dir, package} of those that have resources.
     */
    private static List<String[]> unpack(File dir, File classes, File resRoot, File skip) throws IOException {
        List<String[]> libs = new ArrayList<>();
        File[] aars = dir.listFiles((d, n) -> n.endsWith(".aar"));
        if (aars == null) {
            return libs;
        }
        Arrays.sort(aars);
        for (File aar : aars) {
            if (skip != null && new File(skip, aar.getName()).exists()) {
                continue;
            }
            String name = aar.getName().replaceAll("-[0-9][0-9.]*\\.aar$", "");
            File res = resRoot == null ? null : new File(resRoot, name + "/res");
            String pkg = null;
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                            for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                                if (!c.isDirectory() && c.getName().endsWith(".class")) {
                                    write(jar, new File(classes, c.getName()));
                                }
                            }
                        }
                    } else if (res != null && n.startsWith("res/") && !e.isDirectory()) {
                        write(zip.getInputStream(e), new File(res, n.substring(4)));
                        hasRes = true;
                    } else if (n.equals("AndroidManifest.xml")) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip.getInputStream(e)));
                        pkg = m.find() ? m.group(1) : null;
                    }
                }
            }
            if (hasRes && pkg != null) {
                libs.add(new String[]{name, res.getPath(), pkg});
            }
        }
        return libs;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void write(InputStream in, File to) throws IOException {
        to.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(to)) {
            in.transferTo(out);
        }
    }
}
