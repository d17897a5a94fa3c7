// Stand-in for a Moloco SDK internal (its analytics database, com.moloco.sdk.acm.db.j_2) that app/popup/LambdaDispatcher (kind 3) hands on; it holds nothing.
package com.moloco.sdk.acm.db;

public class j_2 {
}
