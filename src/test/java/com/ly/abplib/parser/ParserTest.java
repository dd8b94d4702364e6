/*
 * Writes a small list file into a JUnit temporary folder and parses it with Parser into a fresh
 * MatcherUtil and ElemHide. It then collects the text of every filter in the blacklist's keyword
 * map and checks that both rules were registered.
 */
package com.ly.abplib.parser;

import static org.junit.Assert.assertTrue;

import com.ly.abplib.filter.BaseFilter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Reading a filter list file: its header, its metadata block and its filters. */
public class ParserTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theFirstFilterAfterTheMetadataIsRegistered() throws Exception {
        File list = folder.newFile("list.txt");
        // A header and two ! metadata lines come before the rules, so the first rule sits right
        // after the metadata block. It must be registered, not consumed as metadata.
        Files.write(list.toPath(), ("[Adblock Plus 2.0]\n! Title: parser test\n! Version: 7\n"
                + "||first.parser.example^\n||second.parser.example^\n").getBytes(StandardCharsets.UTF_8));
        MatcherUtil matcherUtil = new MatcherUtil();
        new Parser(matcherUtil, new ElemHide()).parse(list.getPath());
        List<String> registered = new ArrayList<>();
        // Filters are filed by keyword, so every value list in the map is walked instead of
        // looking up a guessed keyword.
        for (List<BaseFilter> filters : matcherUtil.getMatcher().getBlacklist().getFilterByKeyword().values()) {
            for (BaseFilter filter : filters) {
                registered.add(filter.getText());
            }
        }
        assertTrue(registered.toString(), registered.contains("||first.parser.example^"));
        assertTrue(registered.toString(), registered.contains("||second.parser.example^"));
    }
}
