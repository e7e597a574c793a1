// Stand-in for the CircleDialog library (com.circledialog is not served by any registry): what
// configInput is handed; the app sets nothing on it.
package com.circledialog.params;

public class InputParams {
}
