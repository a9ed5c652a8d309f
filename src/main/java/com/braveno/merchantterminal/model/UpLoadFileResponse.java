package com.braveno.merchantterminal.model;

import java.util.List;

/**
 * The addresses of the uploaded files, in the order they were sent.
 */
public class UpLoadFileResponse {

    private List<String> pic;

    public List<String> getPic() {
        return pic;
    }
}
