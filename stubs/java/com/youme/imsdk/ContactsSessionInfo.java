// Stand-in for the YouMe IM SDK's history-contact entry (com.youme.imsdk.ContactsSessionInfo), as the
// IM service (stubs/server, com.youme.imservice) returns it: newest conversation first.
package com.youme.imsdk;

public class ContactsSessionInfo {
    /** The other user of the conversation. */
    public String strContactID;
    /** Time of the conversation's last message, in Unix seconds. */
    public Integer iCreateTime;
}
