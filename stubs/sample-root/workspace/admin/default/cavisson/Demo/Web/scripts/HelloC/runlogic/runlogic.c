/*-----------------------------------------------------------------------------
    Name: runlogic.c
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

extern void Shop();

void runlogic()
{
  Shop();
}
