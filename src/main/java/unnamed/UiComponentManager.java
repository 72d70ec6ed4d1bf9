package unnamed;

import android.content.Intent;

import com.alibaba.android.teleconf.mozi.uicomponent.ConfUiComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The UI components of one page: they are attached to the page's config (its session) once it is
 * known, follow the page's resume and pause, and are released with it.
 */
public class UiComponentManager {
    private final List<ConfUiComponent> components = new ArrayList<>();
    private final List<SessionHandler> sessionHandlers = new ArrayList<>();
    private ConfUiComponent.Config config;

    /** Attaches the components added so far to the config; those added later are attached when the page resumes (their views made by then). */
    public void init(ConfUiComponent.Config config) {
        this.config = config;
        for (ConfUiComponent component : components) {
            if (component.isAttached()) {
                component.release();
            }
            component.attach(config);
        }
    }

    /** Takes the session from the handler: the components are attached to it, and reach the handler through their config. */
    public void addSessionHandler(SessionHandler handler) {
        sessionHandlers.add(handler);
        ConfUiComponent.Config handlerConfig = new ConfUiComponent.Config();
        handlerConfig.setSession(handler.getSession());
        handlerConfig.setSessionHandler(handler);
        init(handlerConfig);
    }

    public void addComponent(ConfUiComponent component) {
        components.add(component);
    }

    /** The component of the given class; null when none was added. */
    public <T extends ConfUiComponent> T getComponent(Class<T> type) {
        for (ConfUiComponent component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    public void onResume() {
        for (ConfUiComponent component : components) {
            if (config != null && !component.isAttached()) {
                component.attach(config);
            }
            component.onResume();
        }
    }

    public void onPause() {
        for (ConfUiComponent component : components) {
            component.onPause();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ConfUiComponent component : components) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Releases the attached components and forgets them all. */
    public void onDestroy() {
        for (ConfUiComponent component : components) {
            if (component.isAttached()) {
                component.release();
            }
        }
        components.clear();
        sessionHandlers.clear();
        config = null;
    }
}
