/*
 * After each call it drains queued work and prints the return value unless the method is void. It
 * also prints every recorded native callback and every activity started for result, with its
 * extras and request code. The records are cleared so each call shows only its own effects.
 * Arguments are matched to a public method by name and count, preferring one whose parameter types
 * fit each word's kind. Words are then converted: digits to int, true or false to boolean, a JSON
 * object to JSONObject, Hashtable or Intent extras, and anything else is left as a String.
 */
package org.cocos2dx.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The engine's plug-in host, in short: starts the game activity, loads the plug-in -Dplugin (a
 * name in org.cocos2dx.plugin, or a full class name) and makes each call of -Dcalls
 * (';'-separated: method name, then arguments), then prints what came back and what was logged.
 * Not part of the default test run:
 *
 *   mvn -q test -Dtest=PluginHost -Dplugin=MailPlugin -Dcalls='sendMail {"address":"a@b.c","text":"hi"}'
 */
@RunWith(RobolectricTestRunner.class)
public class PluginHost {

    @Test
    public void run() throws Exception {
        Cocos2dxActivity game = TestGame.start();
        // Log output goes to standard output so that plug-in logging appears among the results.
        ShadowLog.stream = System.out;
        String name = System.getProperty("plugin", "MailPlugin");
        // A bare name is placed under org/cocos2dx/plugin, so MailPlugin becomes
        // org/cocos2dx/plugin/MailPlugin. A name containing a dot or slash is used as given.
        String className = name.contains(".") || name.contains("/") ? name : "org/cocos2dx/plugin/" + name;
        Object plugin = PluginWrapper.initPlugin(className);
        System.out.println("plugin " + className + ": " + plugin);
        // An empty calls property splits into one empty string, which words turns into an empty
        // list that the loop skips.
        for (String call : System.getProperty("calls", "").split(";")) {
            List<String> words = words(call.trim());
            if (words.isEmpty()) {
                continue;
            }
            System.out.println("> " + call.trim());
            // Slashes become dots because Class.forName needs the dotted name, while initPlugin
            // took the slash form.
            Method method = find(Class.forName(className.replace('/', '.')), words);
            Object[] args = new Object[words.size() - 1];
            for (int i = 0; i < args.length; i++) {
                args[i] = convert(method.getParameterTypes()[i], words.get(i + 1));
            }
            // Static methods are invoked with no receiver.
            Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : plugin, args);
            TestGame.idle();
            if (method.getReturnType() != void.class) {
                System.out.println("  returned: " + result);
            }
            for (String callback : TestGame.calls) {
                System.out.println("  native: " + callback);
            }
            TestGame.calls.clear();
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(game).getNextStartedActivityForResult()) != null) {
                Intent intent = started.intent;
                System.out.println("  started: action=" + intent.getAction() + " data=" + intent.getData()
                        + " type=" + intent.getType() + " component=" + intent.getComponent()
                        + " extras=" + extras(intent.getExtras()) + " requestCode=" + started.requestCode);
            }
        }
    }

    /** Splits on white space, keeping a JSON object whole. */
    private static List<String> words(String call) {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < call.length()) {
            if (Character.isWhitespace(call.charAt(i))) {
                i++;
                continue;
            }
            int end = i;
            // A word starting with { runs to its matching }, counting braces only outside double
            // quotes. This keeps spaces inside the JSON in one word, so sendMail {"a":"b c"} gives
            // two words. An unbalanced object runs to the end of the string.
            if (call.charAt(i) == '{') {
                int depth = 0;
                boolean quoted = false;
                do {
                    char c = call.charAt(end++);
                    // A quote preceded by a backslash does not toggle the quoted state. end - 2
                    // never falls before i here, because the first character read is the brace
                    // itself.
                    if (c == '"' && call.charAt(end - 2) != '\\') {
                        quoted = !quoted;
                    } else if (!quoted && c == '{') {
                        depth++;
                    } else if (!quoted && c == '}') {
                        depth--;
                    }
                } while (depth > 0 && end < call.length());
            } else {
                while (end < call.length() && !Character.isWhitespace(call.charAt(end))) {
                    end++;
                }
            }
            words.add(call.substring(i, end));
            i = end;
        }
        return words;
    }

    /** The method of that name and argument count whose parameters take the arguments' kinds. */
    private static Method find(Class<?> cls, List<String> words) {
        Method loose = null;
        for (Method m : cls.getMethods()) {
            // Only public methods, inherited ones included, with the right name and argument count
            // are considered.
            if (!m.getName().equals(words.get(0)) || m.getParameterCount() != words.size() - 1) {
                continue;
            }
            boolean strict = true;
            for (int i = 0; i < m.getParameterCount(); i++) {
                // A match is strict only when each word's kind list contains the parameter type
                // exactly, so for example an Integer parameter does not match a digit word, which
                // lists only int.
                strict &= kind(words.get(i + 1)).contains(m.getParameterTypes()[i]);
            }
            if (strict) {
                return m;
            }
            // The last loose candidate seen is kept as the fallback. getMethods returns methods in
            // no particular order, so which of several loose candidates wins is not fixed.
            loose = m;
        }
        if (loose == null) {
            throw new IllegalArgumentException("no method " + words.get(0) + " with " + (words.size() - 1) + " arguments");
        }
        return loose;
    }

    /**
     * Lists the parameter types a word can fill. A leading { may fill Hashtable, JSONObject or
     * Intent, an optional minus followed by digits fills int, true or false fills boolean, and
     * anything else fills String. For example -3 lists int only.
     */
    private static List<Class<?>> kind(String word) {
        if (word.startsWith("{")) {
            return List.of(Hashtable.class, JSONObject.class, Intent.class);
        } else if (word.matches("-?\\d+")) {
            return List.of(int.class);
        } else if (word.equals("true") || word.equals("false")) {
            return List.of(boolean.class);
        }
        return List.of(String.class);
    }

    /**
     * Turns a word into the parameter type chosen by find. For a loose match the type may not fit
     * the word; parsing abc as int, for instance, throws NumberFormatException.
     */
    private static Object convert(Class<?> type, String word) throws Exception {
        if (type == int.class) {
            return Integer.parseInt(word);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        } else if (type == String.class) {
            return word;
        }
        // Any other type is parsed as JSON. A type that is neither JSONObject nor Intent receives
        // the Hashtable.
        JSONObject json = new JSONObject(word);
        if (type == JSONObject.class) {
            return json;
        }
        Hashtable<String, String> table = new Hashtable<>();
        Intent intent = new Intent();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            table.put(key, json.getString(key));
            intent.putExtra(key, json.getString(key));
        }
        return type == Intent.class ? intent : table;
    }

    /**
     * Formats a bundle as {key=value, ...}, giving {} for null. The separator is added only when
     * the builder holds more than the opening brace.
     */
    private static String extras(Bundle bundle) {
        if (bundle == null) {
            return "{}";
        }
        StringBuilder b = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            b.append(b.length() > 1 ? ", " : "").append(key).append('=').append(bundle.get(key));
        }
        return b.append('}').toString();
    }
}
