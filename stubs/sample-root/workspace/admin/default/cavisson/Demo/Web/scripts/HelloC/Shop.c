/*-----------------------------------------------------------------------------
    Name: Shop
    Created By: admin
    Date of creation: 12/01/2026 10:00:00
    Flow details:
    Build details: 4.0
    Modification History:
-----------------------------------------------------------------------------*/

#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include "ns_string.h"

void Shop()
{
    ns_start_transaction("index");
    ns_web_url ("index",
        "URL=http://www.example.com/",
        "HEADER=Accept-Language:en-US",
        INLINE_URLS,
            "URL=http://www.example.com/images/logo.png", "HEADER=Accept-Language:en-US", END_INLINE
    );
    ns_end_transaction("index", NS_AUTO_STATUS);
    ns_page_think_time(2);

    ns_start_transaction("order");
    ns_web_url ("order",
        "URL=http://www.example.com/order?item={ItemName}&id={OrderId}",
        "METHOD=POST",
        "HEADER=Content-Type:application/x-www-form-urlencoded",
        BODY_BEGIN,
            "quantity=1",
        BODY_END
    );
    ns_end_transaction("order", NS_AUTO_STATUS);
    ns_page_think_time(0);
}
