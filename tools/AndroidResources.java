import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Android resources for a Maven build without the Android SDK (run with the JDK's source launcher:
 * {@code java tools/AndroidResources.java key=value ...}).
 *
 * <p>Takes the unpacked AARs (one folder each, with res/, R.txt, AndroidManifest.xml), makes their
 * resources digestible for Debian's aapt 1 (which only knows API 29 of framework-res.apk), then runs
 * {@code aapt package} once over the app's and all libraries' resources. That gives
 * <ul>
 *   <li>R.java for the app package and, with --extra-packages, for every library package (libraries'
 *       classes.jar reference e.g. androidx.lifecycle.runtime.R$id), all with the same ids, and</li>
 *   <li>the resource APK that Robolectric loads (binary resources mode) through
 *       com/android/tools/test_config.properties, which it also writes.</li>
 * </ul>
 * What it changes in library resources, only so that aapt 1 accepts them:
 * <ul>
 *   <li>{@code <id name="x"/>} (aapt 2 syntax) becomes {@code <item type="id" name="x"/>};</li>
 *   <li>resource folders qualified for an API level above framework-res.apk's (-v30 and up) are left out;</li>
 *   <li>an {@code android:} attribute that API 29 lacks: inside declare-styleable it becomes a local attr
 *       named android_NAME (so the R.styleable field keeps its name), in a style item or an XML
 *       attribute it is dropped; a reference to a missing {@code @android:type/name} becomes @null.</li>
 * </ul>
 */
public final class AndroidResources {
    private static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)$");
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    private static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+name=\"android:(\\w+)\"\\s*/>");
    private static final Pattern STYLE_ITEM = Pattern.compile("<item\\s+name=\"android:(\\w+)\"[^>]*>.*?</item>", Pattern.DOTALL);
    private static final Pattern XML_ATTRIBUTE = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
    private static final Pattern FRAMEWORK_REF = Pattern.compile("([@?])android:(?:(\\w+)/)?([\\w.]+)");
    private static final Pattern PACKAGE = Pattern.compile("\\spackage=\"([^\"]+)\"");
    private static final AtomicInteger skippedFolders = new AtomicInteger(), idTags = new AtomicInteger(),
            unknownAttrs = new AtomicInteger(), unknownRefs = new AtomicInteger();
    // census: aapt 2 only features met in the census' libraries
    private static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
    private static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile(
            "<attr\\s+(?:format=\"[^\"]*\"\\s+name=\"android:(\\w+)\"|name=\"android:(\\w+)\"\\s+format=\"[^\"]*\")\\s*/>");
    static final Map<String, String> macros = new HashMap<>();
    private static final Pattern DUMP_SPEC = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/([\\w.]+):");

    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        String aapt = opt.getOrDefault("aapt", "aapt");
        Path framework = Path.of(opt.get("framework"));
        Path manifest = Path.of(opt.get("manifest")).toAbsolutePath();
        Path appRes = Path.of(opt.get("appRes")).toAbsolutePath();
        Path work = Path.of(opt.get("work")).toAbsolutePath();
        Path rDir = Path.of(opt.get("rDir")).toAbsolutePath();
        Path apk = Path.of(opt.get("apk")).toAbsolutePath();
        Path testConfig = Path.of(opt.get("testConfig")).toAbsolutePath();

        // what framework-res.apk (API 29) defines
        Set<String> framework_ = new HashSet<>();
        Matcher m = DUMP_SPEC.matcher(run(List.of(aapt, "dump", "resources", framework.toString()), true));
        while (m.find()) framework_.add(m.group(1) + "/" + m.group(2));
        int maxApi = Integer.parseInt(run(List.of(aapt, "dump", "badging", framework.toString()), true)
                .replaceAll("(?s).*sdkVersion:'(\\d+)'.*", "$1"));

        deleteTree(work);
        Files.createDirectories(work);
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework.toString(), "-S", appRes.toString()));
        Set<String> packages = new TreeSet<>();
        int libraries = 0;
        for (String dir : opt.get("aars").split(",")) {
            Path aars = Path.of(dir);
            if (!Files.isDirectory(aars)) continue;
            List<Path> libs;
            try (Stream<Path> s = Files.list(aars)) {
                libs = s.filter(p -> Files.isRegularFile(p.resolve("AndroidManifest.xml"))).sorted().toList();
            }
            for (Path lib : libs) collectMacros(lib.resolve("res"));
            for (Path lib : libs) {
                Matcher pm = PACKAGE.matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
                if (pm.find() && Files.isRegularFile(lib.resolve("R.txt"))) {
                    packages.add(pm.group(1));
                    Set<String> symbols = libraryPackages.computeIfAbsent(pm.group(1), k -> new TreeSet<>());
                    for (String line : Files.readAllLines(lib.resolve("R.txt"))) {
                        String[] f = line.split(" ", 4);
                        if (f.length == 4) symbols.add(f[1] + " " + f[2]);
                    }
                }
                Path res = lib.resolve("res");
                if (!Files.isDirectory(res)) continue;
                Path out = work.resolve(lib.getFileName()).resolve("res");
                copyRes(res, out, framework_, maxApi);
                cmd.add("-S");
                cmd.add(out.toString());
                libraries++;
            }
        }
        // census: R classes also for the app's own R packages that the sources import (no resources of their own)
        for (String extra : opt.getOrDefault("extraPackages", "").split("[:,]")) {
            if (!extra.isBlank()) packages.add(extra.trim());
        }
        packages.remove(opt.get("package"));
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
        run(cmd, false);
        // Each other R package gets only its own symbols, with the merged ids (as Android's own build does):
        // a library package those of its AAR's R.txt, an app package those of the app's own res/.
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], line);
        }
        Set<String> own = ownSymbols(appRes, merged);
        int written = 0;
        for (String pkg : packages) {
            Set<String> symbols = libraryPackages.getOrDefault(pkg, own);
            writeR(rDir, pkg, symbols, merged);
            written++;
        }

        Files.createDirectories(testConfig.getParent());
        // Robolectric (binary resources mode) takes resources AND the manifest (package, application class,
        // activities) from this APK; android_merged_manifest is not needed. android_custom_package = R's package.
        Files.writeString(testConfig,
                "android_resource_apk=" + apk + "\n"
                        + "android_custom_package=" + opt.get("package") + "\n");
        System.out.println("AndroidResources: " + libraries + " libraries with resources, R classes for "
                + (packages.size() + 1) + " packages, " + apk + "; for aapt 1: left out " + skippedFolders
                + " folders above API " + maxApi + ", rewrote " + idTags + " <id> tags, " + unknownAttrs
                + " android: attributes and " + unknownRefs + " @android: references unknown to API " + maxApi);
    }

    static final Map<String, Set<String>> libraryPackages = new HashMap<>();
    private static final Pattern VALUE_ENTRY = Pattern.compile(
            "<(string|color|dimen|bool|integer|style|string-array|integer-array|array|plurals|declare-styleable|attr|item)\\s+([^>]*?)name=\"([^\"]+)\"([^>]*)>");
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/([\\w.]+)");

    /** The symbols (type name) that the app's own res/ defines, looked up in the merged R.txt. */
    private static Set<String> ownSymbols(Path res, Map<String, String> merged) throws IOException {
        Set<String> own = new TreeSet<>();
        if (!Files.isDirectory(res)) return own;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                String folder = f.getParent().getFileName().toString().split("-")[0];
                String name = f.getFileName().toString().replaceAll("\\..*$", "");
                String text = f.toString().endsWith(".xml") ? Files.readString(f, StandardCharsets.UTF_8) : "";
                if (folder.equals("values")) {
                    Matcher m = VALUE_ENTRY.matcher(text);
                    while (m.find()) {
                        String tag = m.group(1), n = m.group(3).replace('.', '_');
                        if (n.contains(":") || tag.equals("item")
                                && !(m.group(2) + m.group(4)).matches("(?s).*type=\"\\w+\".*")) continue;
                        String type = switch (tag) {
                            case "string-array", "integer-array" -> "array";
                            case "declare-styleable" -> "styleable";
                            case "item" -> (m.group(2) + m.group(4)).replaceAll("(?s).*type=\"(\\w+)\".*", "$1");
                            default -> tag;
                        };
                        own.add(type + " " + n);
                        if (type.equals("styleable")) {
                            for (String k : merged.keySet()) if (k.startsWith("styleable " + n + "_")) own.add(k);
                        }
                    }
                } else {
                    own.add(folder + " " + name);
                }
                Matcher id = NEW_ID.matcher(text);
                while (id.find()) own.add("id " + id.group(1));
            }
        }
        return own;
    }

    /** R.java for one package: each symbol with its merged id (0 where the merged table lacks it). */
    private static void writeR(Path rDir, String pkg, Set<String> symbols, Map<String, String> merged) throws IOException {
        Map<String, StringBuilder> types = new java.util.TreeMap<>();
        for (String sym : symbols) {
            String type = sym.substring(0, sym.indexOf(' ')), name = sym.substring(sym.indexOf(' ') + 1);
            String line = merged.get(sym);
            String decl;
            if (line != null) {
                String[] f = line.split(" ", 4);
                decl = "public static final " + f[0] + " " + name + " = " + f[3].replace("{", "new int[] {") + ";";
            } else {
                decl = type.equals("styleable") && !name.contains("_") ? "public static final int[] " + name + " = {};"
                        : "public static final int " + name + " = 0;";
            }
            types.computeIfAbsent(type, k -> new StringBuilder()).append("    ").append(decl).append('\n');
        }
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, body) -> java.append("  public static final class ").append(type).append(" {\n")
                .append(body).append("  }\n"));
        Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, java.append("}\n").toString());
    }

    private static void copyRes(Path res, Path out, Set<String> framework, int maxApi) throws IOException {
        Files.createDirectories(out);
        List<Path> folders;
        try (Stream<Path> s = Files.list(res)) {
            folders = s.filter(Files::isDirectory).toList();
        }
        for (Path folder : folders) {
            Matcher q = QUALIFIER_API.matcher(folder.getFileName().toString());
            if (q.find() && Integer.parseInt(q.group(1)) > maxApi) {
                skippedFolders.incrementAndGet();
                continue;
            }
            // census: resource types that aapt 1 does not know (e.g. Amplify's res/navigation) are left out
            if (folder.getFileName().toString().split("-")[0].equals("navigation")) {
                skippedFolders.incrementAndGet();
                continue;
            }
            boolean values = folder.getFileName().toString().startsWith("values");
            Files.createDirectories(out.resolve(folder.getFileName()));
            try (Stream<Path> s = Files.list(folder)) {
                for (Path f : s.toList()) {
                    Path target = out.resolve(folder.getFileName()).resolve(f.getFileName());
                    if (f.toString().endsWith(".xml")) {
                        String xml = Files.readString(f, StandardCharsets.UTF_8);
                        Files.writeString(target, fixXml(xml, values, framework), StandardCharsets.UTF_8);
                    } else {
                        Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /** census: aapt 1 has no {@code <macro>} (aapt 2, e.g. Material Components 1.12): collect them to inline them. */
    private static void collectMacros(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values")
                    && x.toString().endsWith(".xml")).toList()) {
                Matcher m = MACRO_DEF.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static String inlineMacros(String xml) {
        for (int i = 0; i < 10 && xml.contains("@macro/"); i++) {
            xml = MACRO_REF.matcher(xml).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), "@null")));
        }
        return xml;
    }

    static String fixXml(String xml, boolean values, Set<String> framework) {
        xml = inlineMacros(MACRO_DEF.matcher(xml).replaceAll(""));
        if (values) {
            // census: aapt 1 allows no fraction in a <dimen> (Material Components 1.12: 30%); the value does not matter here
            xml = xml.replaceAll("(<dimen\\s+name=\"[^\"]+\"\\s*>)\\s*-?[0-9.]+%\\s*</dimen>", "$10dp</dimen>");
            xml = ANDROID_ATTR_WITH_FORMAT.matcher(xml).replaceAll(r ->
                    "<attr name=\"android:" + (r.group(1) != null ? r.group(1) : r.group(2)) + "\"/>");
            xml = ID_TAG.matcher(xml).replaceAll(r -> {
                idTags.incrementAndGet();
                return "<item type=\"id\" name=\"" + r.group(1) + "\"/>";
            });
            xml = STYLEABLE_ATTR.matcher(xml).replaceAll(r -> known(framework, "attr/" + r.group(1), unknownAttrs)
                    ? Matcher.quoteReplacement(r.group())
                    : "<attr name=\"android_" + r.group(1)
                            + "\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/>");
            xml = STYLE_ITEM.matcher(xml).replaceAll(r -> known(framework, "attr/" + r.group(1), unknownAttrs)
                    ? Matcher.quoteReplacement(r.group()) : "");
        } else {
            // census: aapt 1 wants an id declared before use (aapt 2 does not): "@id/x" -> "@+id/x";
            // res/navigation is left out (aapt 1 does not know it), so references to it become @null
            xml = xml.replace("\"@id/", "\"@+id/").replaceAll("@navigation/[\\w.]+", "@null");
            xml = XML_ATTRIBUTE.matcher(xml).replaceAll(r -> known(framework, "attr/" + r.group(1), unknownAttrs)
                    ? Matcher.quoteReplacement(r.group()) : "");
        }
        return FRAMEWORK_REF.matcher(xml).replaceAll(r -> {
            String type = r.group(2) != null ? r.group(2) : "attr";
            return known(framework, type + "/" + r.group(3), unknownRefs) ? Matcher.quoteReplacement(r.group()) : "@null";
        });
    }

    private static boolean known(Set<String> framework, String resource, AtomicInteger unknown) {
        if (framework.contains(resource)) return true;
        unknown.incrementAndGet();
        return false;
    }

    private static String run(List<String> cmd, boolean capture) throws IOException, InterruptedException {
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        if (!capture) pb.inheritIO();
        Process p = pb.start();
        String out = capture ? new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : "";
        if (p.waitFor() != 0) throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd) + "\n" + out);
        return out;
    }

    private static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            s.sorted((a, b) -> b.getNameCount() - a.getNameCount()).forEach(x -> {
                try {
                    Files.delete(x);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
    }
}
