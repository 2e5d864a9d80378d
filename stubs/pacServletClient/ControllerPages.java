/*
 * Part of the controller stand-in (see ServletReport): the controller's page tools nsu_delete_page,
 * nsu_merge_page, nsu_split_page, nsu_split_flow, nsu_change_page_name and nsu_append_page, done on
 * the flow files of a script in the controller root. A page is a block of a flow as the program's
 * recorder writes it (lanbeTix.ScriptStopForCType; in a Java flow each call is "status = nsApi.<call>"):
 *
 *     ns_start_transaction("index");
 *     ns_web_url ("index",
 *         "URL=http://www.example.com/",
 *         INLINE_URLS,
 *             "URL=http://www.example.com/logo.png", "HEADER=Accept-Language:en-US", END_INLINE,
 *             "URL=http://www.example.com/app.js", END_INLINE
 *     );
 *     ns_end_transaction("index", NS_AUTO_STATUS);
 *     ns_page_think_time(2);
 *
 * that is, the page's call with the page's own start transaction just before it and its end
 * transaction and think time just after it. The recorded dumps of a flow follow its pages: each
 * line of dump/<flow>/url_info.list names the page of its URL (ScriptUrlInfo). Legacy scripts
 * (script.capture) are not edited.
 */
package pacServletClient;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pac1.Bean.Log;
import pac1.Bean.ScriptFlowUtils;

final class ControllerPages
{
  private static final String className = "ControllerPages";

  private final ControllerRoot root;

  ControllerPages(ControllerRoot root)
  {
    this.root = root;
  }

  /** A page's block in a flow file: lines start..end; its call (of api) on lines call..callEnd, with its arguments. */
  private static final class Page
  {
    String flow;
    Path file;
    List<String> lines;
    String api;
    int start, call, callEnd, end;
    final List<String> args = new ArrayList<String>();
  }

  /** One of the page commands, with the arguments its caller builds; wsProfile is the work profile of -w (or -W). */
  List<String> command(String cmd, ServletReport.CmdArgs args, String wsProfile, String user) throws IOException
  {
    Log.debugLog(className, "command", "", "", "Command = " + cmd + ", work profile = " + wsProfile);
    if(cmd.equals("nsu_split_flow"))
    {
      // -s <ws>/<profile>/<P>/<S>/<script>
      String[] s = args.get('s', "").split("/");
      if(s.length < 5)
        return ControllerScripts.error("Script '" + args.get('s', "") + "' is not <workspace>/<profile>/<project>/<sub-project>/<script>.");
      Path dir = root.scriptDir(String.join("/", Arrays.copyOf(s, s.length - 3)), s[s.length - 3], s[s.length - 2], s[s.length - 1]);
      return splitFlow(dir, args.get('p', ""), args.get('f', ""), args.get('n', ""), args.get('t', ""), user);
    }
    Path dir = root.profileProjectsDir(wsProfile).resolve(args.get('s', ""));
    if(!Files.isDirectory(dir))
      return ControllerScripts.error("Script '" + args.get('s', "") + "' does not exist.");
    if(ControllerScripts.scriptType(dir).equals("LEGACY"))
      return ControllerScripts.error(cmd + ": the pages of a legacy script (script.capture) are not edited by the controller stand-in.");
    switch(cmd)
    {
      case "nsu_delete_page":
        return deletePage(dir, args.get('p', ""));
      case "nsu_merge_page":
        return mergePage(dir, args.get('p', ""));
      case "nsu_split_page":
        return splitPage(dir, args.get('o', ""), args.get('p', ""), args.get('i', ""));
      case "nsu_change_page_name":
        return renamePages(dir, args.get('p', "").split(","), args.get('n', "").split(","));
      default:
        return appendPages(dir, root.profileProjectsDir(args.get('W', wsProfile)).resolve(args.get('d', "")), args.get('F', ""), args.tokens);
    }
  }

  // ------------------------------------------------------------------ the edits

  /** nsu_delete_page: the page's block and its dump entries are gone. */
  private List<String> deletePage(Path dir, String page) throws IOException
  {
    Page p = find(dir, page);
    if(p == null)
      return notFound(page);
    remove(p.lines, p.start, p.end);
    write(p.file, p.lines);
    List<String[]> dumps = urlInfo(dir, p.flow);
    dumps.removeIf(e -> pageOf(e).equals(page));
    writeUrlInfo(dir, p.flow, dumps);
    return ControllerScripts.lines("Page '" + page + "' deleted from flow '" + p.flow + "'.");
  }

  /**
   * nsu_merge_page: the page's URL and its embedded URLs become embedded URLs of the page before it,
   * which takes the page's think time.
   */
  private List<String> mergePage(Path dir, String page) throws IOException
  {
    Page p = find(dir, page);
    if(p == null)
      return notFound(page);
    List<String> before = pagesIn(p.lines.subList(0, p.start));
    if(before.isEmpty())
      return ControllerScripts.error("Page '" + page + "' is the first page of flow '" + p.flow + "': there is no page before it to merge with.");
    String into = before.get(before.size() - 1);
    Page q = block(p.lines, into);
    if(!p.api.equals("ns_web_url") || !q.api.equals("ns_web_url"))
      return ControllerScripts.error("Only Web URL pages are merged: '" + into + "' calls " + q.api + ", '" + page + "' calls " + p.api + ".");
    List<List<String>> urls = inlineUrls(q);
    urls.add(mainArgs(p));
    urls.addAll(inlineUrls(p));
    if(thinkTime(p) != null)
      setThinkTime(q, thinkTime(p));
    remove(p.lines, p.start, p.end);
    replace(p.lines, q.call, q.callEnd, call(q, into, mainArgs(q), urls));
    write(p.file, p.lines);
    List<String[]> dumps = urlInfo(dir, p.flow);
    for(String[] e : dumps)
      if(pageOf(e).equals(page) && e.length > 3)
      {
        e[1] = into;
        e[3] = "0";
      }
    writeUrlInfo(dir, p.flow, dumps);
    return ControllerScripts.lines("Page '" + page + "' merged into page '" + into + "'.");
  }

  /**
   * nsu_split_page: embedded URL number urlNum of the page becomes the URL of a new page right after
   * it, the embedded URLs after it the new page's. The new page takes the page's transactions (under
   * its name) and think time; the page keeps a think time of 0.
   */
  private List<String> splitPage(Path dir, String page, String newPage, String urlNum) throws IOException
  {
    Page p = find(dir, page);
    if(p == null)
      return notFound(page);
    List<List<String>> urls = inlineUrls(p);
    int i = urlNum.matches("[0-9]{1,9}") ? Integer.parseInt(urlNum) : 0;
    if(i < 1 || i > urls.size())
      return ControllerScripts.error("Page '" + page + "' has no embedded URL '" + urlNum + "'.");
    if(exists(dir, newPage))
      return ControllerScripts.error("Page '" + newPage + "' already exists.");
    List<String> block = renamed(p, page, newPage);
    replace(block, p.call - p.start, p.callEnd - p.start, call(p, newPage, urls.get(i - 1), urls.subList(i, urls.size())));
    block.add(0, "");
    p.lines.addAll(p.end + 1, block);
    setThinkTime(p, "0");
    replace(p.lines, p.call, p.callEnd, call(p, page, mainArgs(p), urls.subList(0, i - 1)));
    write(p.file, p.lines);
    List<String[]> dumps = urlInfo(dir, p.flow);
    int n = 0;
    for(String[] e : dumps)
      if(pageOf(e).equals(page) && e.length > 3 && e[3].equals("0") && ++n >= i)
      {
        e[1] = newPage;
        e[3] = n == i ? "1" : "0";
      }
    writeUrlInfo(dir, p.flow, dumps);
    return ControllerScripts.lines("Page '" + page + "' split at embedded URL " + i + " into page '" + newPage + "'.");
  }

  /**
   * nsu_split_flow: the page and everything after it in the flow move into a new flow of that name
   * and type, made as CreateFlow makes one; their dump entries (and the dump files they name) go to
   * the new flow's dump folder.
   */
  private List<String> splitFlow(Path dir, String page, String file, String newFlow, String type, String user) throws IOException
  {
    String ext = type.equalsIgnoreCase("java") ? ".java" : ".c";
    String flow = file.endsWith(ext) ? file.substring(0, file.length() - ext.length()) : file;
    Path flowFile = dir.resolve(flow + ext);
    Page p = Files.isRegularFile(flowFile) ? block(read(flowFile), page) : null;
    if(p == null)
      return ControllerScripts.error("Page '" + page + "' is not in flow '" + flow + ext + "'.");
    if(pagesIn(p.lines.subList(0, p.start)).isEmpty())
      return ControllerScripts.error("Page '" + page + "' is the first page of flow '" + flow + "': a flow is split at a later page.");
    Path newFile = dir.resolve(newFlow + ext);
    if(Files.exists(newFile))
      return ControllerScripts.error("Flow '" + newFlow + "' already exists.");
    int bodyEnd = bodyEnd(p.lines);
    if(bodyEnd <= p.end)
      return ControllerScripts.error("Flow '" + flow + "' has no end of its body after page '" + page + "'.");
    List<String> moved = new ArrayList<String>(p.lines.subList(p.start, bodyEnd));
    while(moved.get(moved.size() - 1).trim().equals(""))
      moved.remove(moved.size() - 1);
    remove(p.lines, p.start, p.start + moved.size() - 1);
    List<String> newLines = lines(ControllerScripts.flowText(ext.equals(".java") ? "JAVA" : "C", newFlow, dir.getFileName().toString(), user, root.setting("version", "4.0")));
    newLines.addAll(bodyEnd(newLines), moved);
    write(newFile, newLines);
    write(flowFile, p.lines);
    List<String> pages = pagesIn(moved);
    List<String[]> dumps = urlInfo(dir, flow);
    List<String[]> movedDumps = new ArrayList<String[]>();
    for(String[] e : dumps)
      if(pages.contains(pageOf(e)))
      {
        movedDumps.add(e);
        copyDumps(dir.resolve("dump").resolve(flow), dir.resolve("dump").resolve(newFlow), e);
      }
    dumps.removeAll(movedDumps);
    writeUrlInfo(dir, flow, dumps);
    writeUrlInfo(dir, newFlow, movedDumps);
    return ControllerScripts.lines("Flow '" + flow + "' split at page '" + page + "' into flow '" + newFlow + "'.");
  }

  /**
   * nsu_change_page_name: each page's call and transactions carry its new name, and so do the
   * PAGE= of registrations.spec and its dump entries. Answers the script's pages.
   */
  private List<String> renamePages(Path dir, String[] oldNames, String[] newNames) throws IOException
  {
    if(oldNames.length != newNames.length)
      return ControllerScripts.error("Give one new name for each page.");
    Path spec = dir.resolve("registrations.spec");
    for(int k = 0; k < oldNames.length; k++)
    {
      Page p = find(dir, oldNames[k]);
      if(p == null)
        return notFound(oldNames[k]);
      if(exists(dir, newNames[k]))
        return ControllerScripts.error("Page '" + newNames[k] + "' already exists.");
      replace(p.lines, p.start, p.end, renamed(p, oldNames[k], newNames[k]));
      write(p.file, p.lines);
      List<String[]> dumps = urlInfo(dir, p.flow);
      for(String[] e : dumps)
        if(pageOf(e).equals(oldNames[k]))
          e[1] = newNames[k];
      writeUrlInfo(dir, p.flow, dumps);
      if(Files.isRegularFile(spec))
        ControllerScripts.write(spec, ControllerRoot.readText(spec).replaceAll("(?m)^((?:nsl_search_var|nsl_xml_var|nsl_web_find|nsl_json_var)\\(.*PAGE=)"
            + Pattern.quote(oldNames[k]) + "(?![A-Za-z0-9_])", "$1" + Matcher.quoteReplacement(newNames[k])));
    }
    String type = ControllerScripts.scriptType(dir);
    return ControllerScripts.pageNames(dir, type, ControllerScripts.flows(dir, type));
  }

  /**
   * nsu_append_page: copies of the source script's pages (each "-p <page> -n <new name>" pair, in
   * order) under their new names at the end of the destination flow, with their dump entries and
   * the dump files these name.
   */
  private List<String> appendPages(Path src, Path dest, String flow, List<String> tokens) throws IOException
  {
    Path file = dest.resolve(flow + ext(dest));
    if(!Files.isRegularFile(file))
      return ControllerScripts.error("Flow '" + flow + "' does not exist in '" + root.relative(dest) + "'.");
    List<String> lines = read(file);
    List<String> added = new ArrayList<String>();
    List<String[]> dumps = urlInfo(dest, flow);
    for(int t = 0; t + 3 < tokens.size(); t++)
    {
      if(!tokens.get(t).equals("-p") || !tokens.get(t + 2).equals("-n"))
        continue;
      String page = tokens.get(t + 1), newPage = tokens.get(t + 3);
      Page p = find(src, page);
      if(p == null)
        return notFound(page);
      if(exists(dest, newPage))
        return ControllerScripts.error("Page '" + newPage + "' already exists in '" + root.relative(dest) + "'.");
      added.add("");
      added.addAll(renamed(p, page, newPage));
      for(String[] e : urlInfo(src, p.flow))
        if(pageOf(e).equals(page))
        {
          String[] copy = e.clone();
          copy[1] = newPage;
          dumps.add(copy);
          copyDumps(src.resolve("dump").resolve(p.flow), dest.resolve("dump").resolve(flow), e);
        }
    }
    if(added.isEmpty())
      return ControllerScripts.error("No page given: -p <page> -n <new name>.");
    int at = bodyEnd(lines);
    if(lines.get(at - 1).trim().equals(""))
      added.remove(0);
    lines.addAll(at, added);
    write(file, lines);
    writeUrlInfo(dest, flow, dumps);
    return ControllerScripts.lines("Page(s) appended to flow '" + flow + "' of '" + root.relative(dest) + "'.");
  }

  // ------------------------------------------------------------------ page blocks

  // the page's block in the first flow of the script that has it; null when none has it
  private static Page find(Path dir, String page) throws IOException
  {
    for(String flow : ControllerScripts.flows(dir, ControllerScripts.scriptType(dir)))
    {
      Path file = dir.resolve(flow + ext(dir));
      Page p = Files.isRegularFile(file) ? block(read(file), page) : null;
      if(p != null)
      {
        p.flow = flow;
        p.file = file;
        return p;
      }
    }
    return null;
  }

  private static boolean exists(Path dir, String page)
  {
    String type = ControllerScripts.scriptType(dir);
    return ControllerScripts.pageNames(dir, type, ControllerScripts.flows(dir, type)).contains(page);
  }

  // the block of the page in the lines of a flow; null when no call there names it
  private static Page block(List<String> lines, String page) throws IOException
  {
    for(int i = 0; i < lines.size(); i++)
    {
      String api = api(lines.get(i));
      if(api == null || !page.equals(ScriptFlowUtils.getPageNameFromRegix(lines.get(i), api)))
        continue;
      Page p = new Page();
      p.lines = lines;
      p.api = api;
      p.call = i;
      p.callEnd = scanCall(lines, i, api, p.args);
      if(p.callEnd < 0)
        throw new IOException("The call of page '" + page + "' is not closed.");
      p.start = i > 0 && Pattern.compile("ns_start_transaction\\s*\\(\\s*\"" + Pattern.quote(page) + "\"").matcher(lines.get(i - 1)).find() ? i - 1 : i;
      p.end = p.callEnd;
      Pattern endTx = Pattern.compile("ns_end_transaction(_as)?\\s*\\(\\s*\"" + Pattern.quote(page) + "\"");
      for(int j = p.callEnd + 1; j < lines.size(); j++)
      {
        String line = lines.get(j);
        boolean think = line.contains("ns_page_think_time");
        if(!line.trim().equals("") && !think && !endTx.matcher(line).find())
          break;
        if(!line.trim().equals(""))
          p.end = j;
        if(think)
          break;
      }
      return p;
    }
    return null;
  }

  // the page API a line calls, as ControllerScripts.pageNames reads it; null for none
  private static String api(String line)
  {
    for(String api : ControllerScripts.PAGE_APIS)
      if(line.contains(api))
        return ScriptFlowUtils.getPageNameFromRegix(line, api) == null ? null : api;
    return null;
  }

  // names of the pages called in the lines, in order
  private static List<String> pagesIn(List<String> lines)
  {
    List<String> pages = new ArrayList<String>();
    for(String line : lines)
      if(api(line) != null)
        pages.add(ScriptFlowUtils.getPageNameFromRegix(line, api(line)));
    return pages;
  }

  // the arguments of the call of api that starts on line call (split at its own commas, outside
  // strings and brackets) into args; answers the line of its closing ")", -1 when it has none
  private static int scanCall(List<String> lines, int call, String api, List<String> args)
  {
    String text = String.join("\n", lines.subList(call, lines.size()));
    int from = text.indexOf('(', text.indexOf(api)) + 1, depth = 0, line = call;
    boolean quoted = false;
    for(int c = from; c < text.length(); c++)
    {
      char ch = text.charAt(c);
      if(ch == '\n')
        line++;
      if(quoted)
      {
        if(ch == '\\')
          c++;
        else if(ch == '"')
          quoted = false;
      }
      else if(ch == '"')
        quoted = true;
      else if(ch == '(' || ch == '{')
        depth++;
      else if((ch == ')' || ch == '}') && depth > 0)
        depth--;
      else if(ch == ',' || ch == ')')
      {
        if(!text.substring(from, c).trim().equals(""))
          args.add(text.substring(from, c).trim());
        from = c + 1;
        if(ch == ')')
          return line;
      }
    }
    return -1;
  }

  // the arguments of the page's main URL (after the page name, before INLINE_URLS)
  private static List<String> mainArgs(Page p)
  {
    int inline = p.args.indexOf("INLINE_URLS");
    return new ArrayList<String>(p.args.subList(1, inline < 0 ? p.args.size() : inline));
  }

  // the page's embedded URLs, each its arguments without END_INLINE
  private static List<List<String>> inlineUrls(Page p)
  {
    List<List<String>> urls = new ArrayList<List<String>>();
    int inline = p.args.indexOf("INLINE_URLS");
    List<String> url = new ArrayList<String>();
    for(String arg : p.args.subList(inline < 0 ? p.args.size() : inline + 1, p.args.size()))
    {
      if(!arg.equals("END_INLINE"))
        url.add(arg);
      else
      {
        urls.add(url);
        url = new ArrayList<String>();
      }
    }
    return urls;
  }

  // the lines of a page call like the page's, in the recorder's layout: the main URL's arguments
  // one a line, then INLINE_URLS and one embedded URL a line
  private static List<String> call(Page p, String page, List<String> main, List<List<String>> urls)
  {
    String line = p.lines.get(p.call);
    String indent = line.substring(0, line.length() - line.trim().length());
    String argIndent = indent + ScriptFlowUtils.appendIndent();
    StringBuilder sb = new StringBuilder(line.substring(0, line.indexOf(p.api)) + p.api + " (\"" + page + "\"");
    for(String arg : main)
      sb.append(",\n").append(argIndent).append(arg);
    if(!urls.isEmpty())
      sb.append(",\n").append(argIndent).append("INLINE_URLS");
    for(List<String> url : urls)
      sb.append(",\n").append(argIndent).append(ScriptFlowUtils.appendIndent()).append(String.join(", ", url)).append(", END_INLINE");
    return lines(sb.append("\n").append(indent).append(");").toString());
  }

  // the lines of the page's block with its call and transactions named newName
  private static List<String> renamed(Page p, String page, String newName)
  {
    Pattern calls = Pattern.compile("((?:" + String.join("|", ControllerScripts.PAGE_APIS) + "|ns_start_transaction|ns_end_transaction(?:_as)?)\\s*\\(\\s*\")" + Pattern.quote(page) + "\"");
    List<String> out = new ArrayList<String>();
    for(String line : p.lines.subList(p.start, p.end + 1))
      out.add(calls.matcher(line).replaceAll("$1" + Matcher.quoteReplacement(newName) + "\""));
    return out;
  }

  // the think time after the page's call; null when it has none
  private static String thinkTime(Page p)
  {
    Matcher m = Pattern.compile("ns_page_think_time\\s*\\(([^)]*)\\)").matcher(String.join("\n", p.lines.subList(p.callEnd + 1, p.end + 1)));
    return m.find() ? m.group(1) : null;
  }

  private static void setThinkTime(Page p, String time)
  {
    for(int j = p.callEnd + 1; j <= p.end; j++)
      p.lines.set(j, p.lines.get(j).replaceAll("(ns_page_think_time\\s*\\()[^)]*\\)", "$1" + Matcher.quoteReplacement(time) + ")"));
  }

  // the line that closes a flow's body: "return status;" of a Java flow, else the last "}"
  private static int bodyEnd(List<String> lines)
  {
    for(int i = lines.size() - 1; i >= 0; i--)
      if(lines.get(i).trim().equals("return status;"))
        return i;
    for(int i = lines.size() - 1; i >= 0; i--)
      if(lines.get(i).trim().equals("}"))
        return i;
    return lines.size();
  }

  // removes lines from..to and the blank lines before them (after them when none are before)
  private static void remove(List<String> lines, int from, int to)
  {
    int a = from, b = to;
    while(a > 0 && lines.get(a - 1).trim().equals(""))
      a--;
    while(a == from && b + 2 < lines.size() && lines.get(b + 1).trim().equals(""))
      b++;
    lines.subList(a, b + 1).clear();
  }

  private static void replace(List<String> lines, int from, int to, List<String> with)
  {
    lines.subList(from, to + 1).clear();
    lines.addAll(from, with);
  }

  private static List<String> notFound(String page)
  {
    return ControllerScripts.error("Page '" + page + "' is not in any flow of the script.");
  }

  private static String ext(Path dir)
  {
    return ControllerScripts.scriptType(dir).equals("JAVA") ? ".java" : ".c";
  }

  private static List<String> lines(String text)
  {
    return new ArrayList<String>(Arrays.asList(text.split("\n", -1)));
  }

  private static List<String> read(Path file) throws IOException
  {
    return lines(ControllerRoot.readText(file));
  }

  private static void write(Path file, List<String> lines) throws IOException
  {
    ControllerScripts.write(file, String.join("\n", lines));
  }

  // ------------------------------------------------------------------ recorded dumps

  private static Path urlInfoFile(Path dir, String flow)
  {
    return dir.resolve("dump").resolve(flow).resolve("url_info.list");
  }

  // the entries of a flow's url_info.list, split into their fields; none when it has no dumps
  private static List<String[]> urlInfo(Path dir, String flow) throws IOException
  {
    List<String[]> entries = new ArrayList<String[]>();
    if(Files.isRegularFile(urlInfoFile(dir, flow)))
      for(String line : ControllerRoot.readText(urlInfoFile(dir, flow)).split("\\r?\\n"))
        if(!line.equals(""))
          entries.add(line.split("\\|", -1));
    return entries;
  }

  // writes the entries back, numbered from 1 as the recorder numbers them
  private static void writeUrlInfo(Path dir, String flow, List<String[]> entries) throws IOException
  {
    if(entries.isEmpty() && !Files.exists(urlInfoFile(dir, flow)))
      return;
    StringBuilder sb = new StringBuilder();
    for(int i = 0; i < entries.size(); i++)
    {
      entries.get(i)[0] = String.valueOf(i + 1);
      sb.append(String.join("|", entries.get(i))).append('\n');
    }
    ControllerScripts.write(urlInfoFile(dir, flow), sb.toString());
  }

  private static String pageOf(String[] entry)
  {
    return entry.length > 1 ? entry[1] : "";
  }

  // copies the dump files an entry names (urlFilePath, dumpPath) from one flow's dump folder to another's, keeping those there
  private static void copyDumps(Path from, Path to, String[] entry) throws IOException
  {
    for(int f : new int[] {8, 4})
    {
      String rel = entry.length > f ? entry[f].replaceFirst("^/+", "") : "";
      Path src = from.resolve(rel).normalize(), dest = to.resolve(rel).normalize();
      if(!rel.equals("") && src.startsWith(from) && dest.startsWith(to) && Files.isRegularFile(src) && !Files.exists(dest))
        ControllerScripts.copyTree(src, dest);
    }
  }
}
