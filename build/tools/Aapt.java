import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Builds the resource APK for Robolectric with Debian's aapt (v1, API 29 framework) and generates
 * library R classes.
 * Args: aapt manifest appResDir aarsDir frameworkRes outDir genSrcDir checkedInSrcDir testClassesDir assetsDir androidAllJar
 *  - copies each AAR res/ into outDir/lib-res/<name>/ fixing aapt1 incompatibilities
 *    (<id name="x"/> -> <item type="id" name="x"/>)
 *  - builds outDir/android-shim.apk: package "android" declaring the attrs, colors and dimens newer than
 *    API 29 that the libraries name (android:lStar 0x01010647, android:color/system_*, ...) with their
 *    real ids (read from android-all's android.R), passed as a second -I
 *  - aapt package --auto-add-overlay --extra-packages <all AAR packages> -m -J genSrcDir
 *  - deletes generated R.java of packages that have a checked-in R.java
 *  - writes testClassesDir/com/android/tools/test_config.properties for Robolectric
 */
public class Aapt {
  /** Packages of the app's own code that read the app's resources through an R of their own. */
  static final String[] APP_R_PACKAGES = {"com.melvinia.beacon.ui", "io.getstream.chat.android.compose"};
  static final String[][] NEWER_ANDROID_ATTRS = {{"lStar", "0x01010647", "float"}, {"clipToOutline", "0x01010628", "boolean"}};

  public static void main(String[] a) throws Exception {
    String aapt = a[0];
    Path manifest = Paths.get(a[1]), appRes = Paths.get(a[2]), aars = Paths.get(a[3]);
    String frameworkRes = a[4];
    Path out = Paths.get(a[5]), gen = Paths.get(a[6]), srcDir = Paths.get(a[7]), testClasses = Paths.get(a[8]);
    Path assets = Paths.get(a[9]);
    Files.createDirectories(appRes);
    deleteTree(out.resolve("lib-res")); deleteTree(gen);
    Files.createDirectories(out); Files.createDirectories(gen);

    // 1. library res dirs + packages
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--min-sdk-version", "26", "--target-sdk-version", "35",
        "-M", manifest.toString(), "-S", appRes.toString()));
    Set<String> pkgs = new TreeSet<>();
    for (String line : Files.readAllLines(aars.resolve("index.txt"))) {
      String[] f = line.split("\\|");
      String name = f[0], pkg = f[1];
      if (!pkg.isEmpty() && !pkg.endsWith(".anchor")) pkgs.add(pkg);
      if (!Boolean.parseBoolean(f[2])) continue;
      Path dst = out.resolve("lib-res").resolve(name);
      copyFixing(aars.resolve(name).resolve("res"), dst);
      cmd.add("-S"); cmd.add(dst.toString());
    }
    // 2. android shim for the attrs, colors and dimens newer than the API 29 framework-res
    Path shim = out.resolve("shim");
    Files.createDirectories(shim.resolve("res/values"));
    Files.writeString(shim.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    StringBuilder sb = new StringBuilder("<resources>\n");
    for (String[] at : NEWER_ANDROID_ATTRS) {
      sb.append("  <attr name=\"").append(at[0]).append("\" format=\"").append(at[2]).append("\"/>\n");
      sb.append("  <public type=\"attr\" name=\"").append(at[0]).append("\" id=\"").append(at[1]).append("\"/>\n");
    }
    for (String[] r : newerFrameworkResources(aapt, frameworkRes, Paths.get(a[10]), out.resolve("lib-res"))) {
      sb.append("  <").append(r[0]).append(" name=\"").append(r[1]).append("\">").append(r[0].equals("color") ? "#ff808080" : "0dp")
          .append("</").append(r[0]).append(">\n");
      sb.append("  <public type=\"").append(r[0]).append("\" name=\"").append(r[1]).append("\" id=\"").append(r[2]).append("\"/>\n");
    }
    Files.writeString(shim.resolve("res/values/attrs.xml"), sb.append("</resources>\n").toString());
    Path shimApk = out.resolve("android-shim.apk");
    run(List.of(aapt, "package", "-f", "-x", "-M", shim.resolve("AndroidManifest.xml").toString(),
        "-S", shim.resolve("res").toString(), "-F", shimApk.toString()));

    String appPkg = matchFirst(Files.readString(manifest), "package=\"([^\"]+)\"");
    pkgs.addAll(Arrays.asList(APP_R_PACKAGES));
    pkgs.remove(appPkg);
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    cmd.addAll(List.of("--extra-packages", String.join(":", pkgs),
        "-I", frameworkRes, "-I", shimApk.toString(),
        "-F", out.resolve("resources.ap_").toString(), "-J", gen.toString()));
    run(cmd);

    // 3. drop generated R.java for packages whose R is checked in
    try (Stream<Path> s = Files.walk(gen)) {
      for (Path r : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        Path rel = gen.relativize(r);
        if (Files.exists(srcDir.resolve(rel))) Files.delete(r);
      }
    }

    // 4. Robolectric config
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Files.writeString(cfg, "android_resource_apk=" + out.resolve("resources.ap_").toAbsolutePath() + "\n"
        + "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
        + "android_custom_package=" + appPkg + "\n");
    System.out.println("[Aapt] resources.ap_ + R for " + pkgs.size() + " library packages");
  }

  /** Copies a library res dir, rewriting what Debian's aapt (v1) can't read: {@code <id name="x"/>} as
   *  {@code <item type="id">}, {@code <font name="x">} values as {@code <item type="font">}, a format given
   *  again on an {@code android:} attr, {@code <macro>}s, whose {@code @macro/} uses get the value inline, and
   *  forward {@code @id/} references and fraction dimens. */
  static void copyFixing(Path src, Path dst) throws IOException {
    Pattern id = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    Pattern font = Pattern.compile("<font name=\"([^\"]+)\">([^<]*)</font>");
    Pattern androidAttr = Pattern.compile("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"");
    Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    for (Path p : files)
      if (p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")) {
        Matcher m = macro.matcher(Files.readString(p));
        while (m.find()) macros.put(m.group(1), m.group(2));
      }
    for (Path p : files) {
      Path rel = src.relativize(p);
      Path t = dst.resolve(rel.toString());
      if (Files.isDirectory(p)) { Files.createDirectories(t); continue; }
      if (p.toString().endsWith(".xml")) {
        String x = Files.readString(p);
        if (p.getParent().getFileName().toString().startsWith("values")) {
          x = id.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
          x = font.matcher(x).replaceAll("<item type=\"font\" name=\"$1\">$2</item>");
          x = androidAttr.matcher(x).replaceAll("<attr name=\"$1\"");
          x = macro.matcher(x).replaceAll("");
          x = x.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        }
        else x = x.replace("\"@id/", "\"@+id/"); // aapt1 wants ids declared at their first use
        if (!macros.isEmpty() && x.contains("@macro/")) {
          Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x);
          StringBuilder sb = new StringBuilder();
          while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
          x = m.appendTail(sb).toString();
        }
        Files.writeString(t, x);
      } else {
        Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /** {type, name, id} of each {@code @android:color/..} or {@code @android:dimen/..} that the libraries name
   *  and the API 29 framework-res lacks; the ids come from android-all's android.R. */
  static List<String[]> newerFrameworkResources(String aapt, String frameworkRes, Path androidAll, Path libRes) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", frameworkRes).redirectErrorStream(true).start();
    Set<String> known = new HashSet<>();
    Matcher km = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[A-Za-z0-9_.]+)").matcher(new String(p.getInputStream().readAllBytes()));
    while (km.find()) known.add(km.group(1));
    p.waitFor();
    Set<String> wanted = new TreeSet<>();
    Pattern ref = Pattern.compile("@android:((?:color|dimen)/[A-Za-z0-9_]+)");
    try (Stream<Path> s = Files.walk(libRes)) {
      for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
        Matcher m = ref.matcher(Files.readString(f));
        while (m.find()) if (!known.contains(m.group(1))) wanted.add(m.group(1));
      }
    }
    List<String[]> out = new ArrayList<>();
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (String w : wanted) {
        String[] tn = w.split("/");
        int id = Class.forName("android.R$" + tn[0], false, cl).getField(tn[1]).getInt(null);
        out.add(new String[] {tn[0], tn[1], String.format("0x%08x", id)});
      }
    }
    return out;
  }

  static String matchFirst(String s, String re) {
    Matcher m = Pattern.compile(re).matcher(s);
    return m.find() ? m.group(1) : "";
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String outp = new String(p.getInputStream().readAllBytes());
    int rc = p.waitFor();
    String filtered = Arrays.stream(outp.split("\n"))
        .filter(l -> !l.contains("ResourceType W") && !l.isBlank()).collect(Collectors.joining("\n"));
    if (!filtered.isEmpty()) System.out.println(filtered);
    if (rc != 0) throw new RuntimeException("aapt failed (" + rc + ")");
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
