// Stand-in for AndroidX NavController: reads a navigation graph XML resource and shows its destinations
// (c.n.b.q fragments) in a container through a framework FragmentManager.
package androidx.navigation;

import android.app.FragmentManager;
import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import c.n.b.q;

public class NavController {
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Map<Integer, String> destinationClasses = new HashMap<>();
    private final Map<Integer, Integer> actionDestinations = new HashMap<>();
    private int startDestination;

    /** Reads the graph; destinations are shown in containerId through fragmentManager. */
    public NavController(Context context, int graphResId, FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        readGraph(context, graphResId);
    }

    private void readGraph(Context context, int graphResId) {
        // Every fragment and action tag in the file goes into one flat map, and the last
        // startDestination read wins, whereas AndroidX keeps nested graphs apart.
        try (XmlResourceParser parser = context.getResources().getXml(graphResId)) {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                int id = 0;
                int destination = 0;
                String name = null;
                for (int index = 0; index < parser.getAttributeCount(); index++) {
                    switch (parser.getAttributeName(index)) {
                        case "id":
                            id = parser.getAttributeResourceValue(index, 0);
                            break;
                        case "name":
                            name = parser.getAttributeValue(index);
                            break;
                        case "startDestination":
                            startDestination = parser.getAttributeResourceValue(index, 0);
                            break;
                        case "destination":
                            destination = parser.getAttributeResourceValue(index, 0);
                            break;
                        default:
                            break;
                    }
                }
                if ("fragment".equals(parser.getName()) && name != null) {
                    destinationClasses.put(id, name);
                } else if ("action".equals(parser.getName())) {
                    actionDestinations.put(id, destination);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read navigation graph " + graphResId, e);
        }
    }

    /** Shows the graph's start destination. */
    public void showStartDestination() {
        show(startDestination);
    }

    /** Replaces the current destination by the destination of the action. */
    public void j(int actionId) {
        Integer destination = actionDestinations.get(actionId);
        if (destination == null) {
            throw new IllegalArgumentException("Unknown navigation action " + actionId);
        }
        // Unlike AndroidX navigate, this accepts only action ids, not destination ids. It also
        // does not add the replace to the back stack, so Back does not return to the previous
        // destination.
        show(destination);
        fragmentManager.executePendingTransactions();
    }

    private void show(int destinationId) {
        String className = destinationClasses.get(destinationId);
        if (className == null) {
            throw new IllegalArgumentException("Unknown navigation destination " + destinationId);
        }
        q fragment;
        try {
            fragment = (q) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make destination " + className, e);
        }
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }
}
