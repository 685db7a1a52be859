package in.daltanor.www.sharptvremote;

/**
 * "Buy remote" in the menu: the online store page.
 */
public class buyremote extends ftabox {
}
