package com.syvovan.haojinhuo.easeui.domain;

/**
 * A chat user as the contact list shows it: the chat user name, nickname, avatar url, and the
 * letter its section in the list is filed under.
 */
public class EaseUser {
    private String username;
    private String nick;
    private String avatar;
    private String initialLetter;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
        initialLetter = null;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * First letter of the nickname (or of the user name when there is none), upper case; "#" when
     * that is not a latin letter or the name is empty.
     */
    public String getInitialLetter() {
        if (initialLetter == null) {
            String name = nick != null && nick.length() > 0 ? nick : username;
            char first = name == null || name.length() == 0 ? '#' : Character.toUpperCase(name.charAt(0));
            initialLetter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
        }
        return initialLetter;
    }
}
