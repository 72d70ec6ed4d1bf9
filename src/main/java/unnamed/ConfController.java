package unnamed;

/**
 * The record of a conference's steps towards running (publishing and mixing its streams): where
 * each stands and the last error.
 */
public class ConfController {
    public String publishState;
    public String mixStreamState;
    public ConfError lastError;

    public void markPublishStart() {
        publishState = "start";
    }

    public void markPublishSuccess() {
        publishState = "success";
    }

    public void markPublishFail(ConfError error) {
        publishState = "fail";
        lastError = error;
    }

    public void markMixStreamStart() {
        mixStreamState = "start";
    }

    public void markMixStreamSuccess() {
        mixStreamState = "success";
    }

    public void markMixStreamFail(ConfError error) {
        mixStreamState = "fail";
        lastError = error;
    }
}
