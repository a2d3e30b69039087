package com.caldador.eg.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TextUtils helps on text helper function like transform,parse,editing etc...
 */
public class TextUtils
{

    /**
     * replace list of tokens in string to list of replacement
     *
     * @param targetText,String that string will edit
     * @param search,List of string that search for it
     * @param replacement,list of string that replace
     * @return string after edit
     * @throws IllegalArgumentException
     */
    public static String replace(String targetText, List<String> search, List<String> replacement)
            throws IllegalArgumentException
    {
        // Search and replacement are paired by index, so both lists must be the same length.
        if (search.size() != replacement.size())
            throw new IllegalArgumentException("Size Of Search List Must Be The Same Size Of Replacement List");

        Map<String, String> replacers = new HashMap<>();
        for (int i = 0; i < search.size(); i++)
        {
            // If a search string appears twice, the later replacement wins.
            replacers.put(search.get(i), replacement.get(i));
        }
        if (replacers.isEmpty())
            return targetText;
        List<String> keysList = new ArrayList<>();
        for (String key : replacers.keySet())
            keysList.add(Pattern.quote(key));
        // Search strings are quoted before going into the regex, so they match literally.
        // The alternation order follows HashMap iteration.
        String alternation = join("|", keysList);
        Pattern p = Pattern.compile("(" + alternation + ")");
        Matcher m = p.matcher(targetText);
        StringBuffer result = new StringBuffer();
        while (m.find())
        {
            // The replacement text is quoted so "$" and "\" are inserted literally. Example: "a
            // b" with [a, b] -> [1, 2] gives "1 2".
            m.appendReplacement(result, Matcher.quoteReplacement(replacers.get(m.group(1))));
        }
        m.appendTail(result);
        return result.toString();
    }

    /**
     * join list of strings with a delimiter
     *
     * @param del,delimiter
     * @param strs,string list
     * @return joined string
     */
    public static String join(String del, List<String> strs)
    {
        if (strs.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        // The delimiter is added only before the second and later items; for example, ("|", [a, b,
        // c]) gives "a|b|c".
        boolean doStrip = false;
        for (String str : strs)
        {
            if (doStrip)
                sb.append(del);
            else
                doStrip = true;
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * check if string is url or not
     *
     * @param url,particular url
     * @return true if url is valid else false
     */
    public static boolean isUrl(String url)
    {
        if (url == null)
        {
            return false;
        }
        return url.matches("^(?i:http|https)://.*$");
    }

    /**
     * check if string is an email or not
     *
     * @param email,particular email
     * @return true if email is valid else false
     */
    public static boolean isEmail(String email)
    {
        if (email == null)
        {
            return false;
        }
        // This needs exactly one "@" with text on both sides: "a@b" passes, while "a@b@c" and "@b"
        // fail.
        return email.matches("[^@]+@[^@]+");
    }

    /**
     * extract youtube id  from a youtube video url
     *
     * @param url,website url
     * @return youtube ID
     */
    public static String extractYoutubeId(String url)
    {
        // The ID is the text after "watch?v=", "/videos/" or "embed/", up to the first '#', '&' or
        // '?'. For example, ".../watch?v=abc123&t=5" gives "abc123".
        String youTubePattern = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(youTubePattern);
        Matcher matcher = compiledPattern.matcher(url);
        if (matcher.find())
        {
            // An empty match, such as ".../watch?v=&t=5", returns null, as does no match.
            if (!matcher.group().equals(""))
                return matcher.group();
            else
                return null;
        } else
        {
            return null;
        }

    }


}
