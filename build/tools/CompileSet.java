import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/** Usage: java CompileSet.java <projectRoot> <excluded.txt> <outDir> <srcRoot>...
 *  Mirrors each source root into outDir (hard links, else copies), leaving out the files that
 *  excluded.txt lists (one path a line, relative to the project root; "#" starts a comment). */
public class CompileSet {
  public static void main(String[] a) throws IOException {
    Path root = Paths.get(a[0]).toAbsolutePath().normalize(), list = Paths.get(a[1]), out = Paths.get(a[2]);
    Set<Path> excluded = new HashSet<>();
    for (String line : Files.readAllLines(list)) {
      String p = line.replaceAll("#.*", "").trim();
      if (!p.isEmpty()) excluded.add(root.resolve(p).normalize());
    }
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
    int n = 0;
    for (int i = 3; i < a.length; i++) {
      Path src = Paths.get(a[i]).toAbsolutePath().normalize();
      if (!Files.isDirectory(src)) continue;
      try (Stream<Path> s = Files.walk(src)) {
        for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
          String name = f.getFileName().toString();
          if (!(name.endsWith(".kt") || name.endsWith(".java")) || excluded.contains(f)) continue;
          Path t = out.resolve(src.relativize(f).toString());
          Files.createDirectories(t.getParent());
          try { Files.createLink(t, f); } catch (IOException | UnsupportedOperationException e) { Files.copy(f, t); }
          n++;
        }
      }
    }
    System.out.println("[CompileSet] " + n + " files, " + excluded.size() + " left out (" + list + ")");
  }
}
