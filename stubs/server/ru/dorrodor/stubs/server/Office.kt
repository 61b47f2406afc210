/*
 * Part of the stand-in for the office servers, which cannot be had here: the office data API
 * (api/office/v4/..., the calls DataApi declares). It keeps the seeded data in memory, stores what is
 * posted and answers with the JSON shapes of the app's DTOs, filtered by the query parameters and by the
 * signed-in user.
 */
package ru.dorrodor.stubs.server

import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.URLConnection
import java.net.URLDecoder
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Base64
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okio.Buffer

/**
 * Answers the office data API from the seeded data held in memory. Each route is a Route under
 * "api/office/v4/" that needs a signed-in user, and its result is sent as JSON unless the handler
 * already built a Reply. Handlers read and change the seed's own lists, so schedules, comments,
 * plans, acts and actuals saved by one call show up in later answers. Records that no call reads
 * back are gathered per kind in posted, and files are kept by id, for posted(kind) and file(id) to
 * hand out. Requests naming an unknown record fail with an HttpError carrying 400, 404 or 409.
 */
internal class Office(private val seed: Obj) {
    /**
     * Each of these lists is the seed's own list, put in place empty when the seed lacks it, so
     * adding to or removing from them changes the seed itself.
     */
    private val citizens = seed.objs("citizens")
    private val services = seed.objs("services")
    private val schedules = seed.objs("schedules")
    private val diaries = seed.objs("diaries")
    private val persons = seed.objs("persons")
    private val acts = seed.objs("acts")
    private val questionnaires = seed.objs("questionnaires")
    private val medCards = seed.objs("medCards")

    /**
     * The name sets the content type the file is served with, and the description comes from an
     * upload's description part or from the FileDTO.
     */
    private class StoredFile(val name: String, val description: String?, val bytes: ByteArray)

    /**
     * Keyed by file id: the id in an upload's path, or the id of an inline FileDTO. Storing the
     * same id again replaces the earlier file.
     */
    private val files = HashMap<String, StoredFile>()

    /** Posted records no call reads back, by kind: coordinates, fixes, diary, organizationServices. */
    private val posted = HashMap<String, MutableList<Obj>>()

    /**
     * "acts/persons" comes ahead of "acts/{id}", whose template its path also fits. The
     * coordinates call answers with the number of points it kept.
     */
    val routes = listOf(
        get("directory/serviceforms") { seed["serviceForms"] },
        get("directory/workactions") { seed["workActions"] },
        get("directory/measures") { seed["measures"] },
        get("directory/timeofdays") { seed["timeOfDays"] },
        get("directory/drugs") { seed["drugs"] },
        get("directory/storages") { seed["storages"] },
        get("directory/categories") { seed["categories"] },
        get("directory/parameters") { seed["parameters"] },
        get("keys") { seed["mapKey"] },
        post("coordinates") { r -> r.jsonList().map { it.with("login" to r.login) }.also { keep("coordinates", it) }.size },
        post("locations/{id}") { r -> setLocation(r["id"], r.json()) },
        get("citizens") { r -> citizens(r) },
        get("citizens/{id}") { r -> citizenDetail(r) },
        get("citizens/{citizenId}/services") { r -> availableServices(citizen(r["citizenId"])) },
        get("schedules") { r -> scheduleItems(r) },
        get("schedules/{id}") { r -> scheduleDetail(mySchedule(r, r["id"])) },
        post("schedules") { r -> scheduleDetail(saveSchedule(r)) },
        delete("schedules/{id}") { r -> schedules.remove(mySchedule(r, r["id"])); Reply(204, ByteArray(0)) },
        post("schedules/comment") { r -> saveComment(r) },
        post("schedules/fix") { r -> scheduleDetail(fix(r)) },
        get("files/{id}") { r -> file(r) },
        put("uploads/{id}") { r -> upload(r) },
        get("diary/servicestandards") { r ->
            seed.objs("serviceStandards").filter { it["serviceId"] == r.required("serviceId") }.map { it.pick("id", "name") }
        },
        get("diary") { r -> diary(r) },
        post("diary") { r -> diaryResult(r) },
        get("questionnaires") { questionnaires.map { it.pick("id", "name") } },
        get("questionnaires/{id}/questions") { r ->
            (questionnaires.find { it["id"] == r["id"] } ?: throw HttpError(404, "Анкета ${r["id"]} не найдена")).objs("questions")
        },
        get("acts/persons") { r -> persons(r) },
        get("acts") { r -> acts.filter { it["personId"] == r.required("personId") }.sortedByDescending { dateTime(it["date"]) } },
        get("acts/{id}") { r -> act(r["id"]) },
        post("acts") { r -> createAct(r.json()) },
        put("acts/{id}") { r -> editAct(act(r["id"]), r.json()) },
        get("organizationservices") { r -> organizationServices(r) },
        post("organizationservices") { r -> organizationServiceFix(r) },
        get("medicine/citizens") { citizens.filter { c -> medCards.any { it["citizenId"] == c["id"] } }.map(::citizenItem) },
        get("medicine/cards") { r -> medCards(r) },
        put("medicine/drugs") { r -> actualDrug(r) },
        put("medicine/assignments") { r -> actualAssignment(r) },
    )

    private fun get(path: String, handler: (Request) -> Any?) = call("GET", path, handler)
    private fun post(path: String, handler: (Request) -> Any?) = call("POST", path, handler)
    private fun put(path: String, handler: (Request) -> Any?) = call("PUT", path, handler)
    private fun delete(path: String, handler: (Request) -> Any?) = call("DELETE", path, handler)
    /**
     * A handler may return a Reply to set its own status or content type (file, createAct with
     * 201, delete with 204). Any other value is written as JSON with status 200.
     */
    private fun call(method: String, path: String, handler: (Request) -> Any?) =
        Route(method, "api/office/v4/$path", signedIn = true) { r -> handler(r).let { it as? Reply ?: json(it) } }

    /**
     * Appends to the list of that kind, creating the list on first use.
     */
    private fun keep(kind: String, items: List<Obj>) {
        posted.getOrPut(kind) { ArrayList() } += items
    }

    /**
     * Returns a copy, so later keep calls don't change a list already handed out. An unknown kind
     * gives an empty list.
     */
    fun posted(kind: String): List<Obj> = posted[kind].orEmpty().toList()

    fun file(id: String): ByteArray? = files[id]?.bytes

    // Citizens and their contracts. A contract belongs to the worker (login) who serves it.

    private fun citizen(id: String?) = citizens.find { it["id"] == id } ?: throw HttpError(404, "Получатель $id не найден")

    /**
     * Skips missing parts and joins the rest with spaces, so a person with only lastName "A" and
     * firstName "B" gives "A B". actualAssignment passes the user's own key names.
     */
    private fun name(person: Obj, vararg keys: String = arrayOf("lastName", "firstName", "middleName")) =
        keys.mapNotNull { person.str(it) }.joinToString(" ")

    /**
     * Answers 400 rather than 404, because the id comes from a request body or a stored contract,
     * not from the path.
     */
    private fun service(id: Any?) = services.find { it["id"] == id } ?: throw HttpError(400, "Услуга $id не найдена")

    /** Whether [date] is within the item's beginDate and endDate, both included. */
    private fun between(item: Obj, date: LocalDate) =
        day(item["beginDate"])?.isAfter(date) != true && day(item["endDate"])?.isBefore(date) != true

    /**
     * Only the fields of the list item, without contracts or address.
     */
    private fun citizenItem(citizen: Obj) =
        citizen.pick("id", "birthDate", "lastName", "firstName", "middleName", "snils", "number")

    private fun citizens(r: Request): List<Obj> {
        // A missing parameter counts as true: only citizens with a contract whose worker is the
        // caller's login. Any text other than "true" (ignoring case) becomes false and lists every
        // citizen.
        val onlyMine = r.query["onlymycontracts"]?.toBoolean() ?: true
        return citizens.filter { c -> !onlyMine || c.objs("contracts").any { it["worker"] == r.login } }.map(::citizenItem)
    }

    private fun citizenDetail(r: Request): Obj {
        val citizen = citizen(r["id"])
        val onlyMine = r.query["onlyMyContracts"]?.toBoolean() ?: true
        // The citizen is returned even when no contract is left after filtering, with an empty
        // service list.
        val contracts = citizen.objs("contracts").filter { !onlyMine || it["worker"] == r.login }
        // Contracts are grouped per service in first-seen order. A contract naming an unknown
        // service fails the whole call with 400 through service().
        val byService = contracts.groupBy { it["serviceId"] }.map { (serviceId, list) ->
            linkedMapOf(
                "id" to serviceId,
                "name" to service(serviceId)["name"],
                "contracts" to list.map { it.pick("id", "beginDate", "endDate", "priceId") },
            )
        }
        return citizen.pick(
            "id", "lastName", "firstName", "middleName", "birthDate", "latitude", "longitude", "snils", "identityCard",
            "addressId", "address", "phones", "disability", "isPermanent", "disabilityDate",
        ).with("services" to byService)
    }

    private fun availableServices(citizen: Obj): List<Obj> {
        val forms = seed.objs("serviceForms")
        // Uses every contract of the citizen, whoever the worker is. A service gets the first
        // status when at least one of its contracts covers today, ends included, and the second
        // otherwise.
        return citizen.objs("contracts").groupBy { it["serviceId"] }.map { (serviceId, list) ->
            val service = service(serviceId)
            linkedMapOf(
                "id" to serviceId,
                "name" to service["name"],
                "form" to forms.find { it["id"] == service["formId"] }?.get("name"),
                "status" to if (list.any { between(it, LocalDate.now()) }) "Действует" else "Прекращена",
            )
        }
    }

    private fun setLocation(addressId: String, location: Obj): Obj {
        // Looks up by addressId, not citizen id, and changes only the first citizen with that
        // address.
        val citizen = citizens.find { it["addressId"] == addressId } ?: throw HttpError(404, "Адрес $addressId не найден")
        citizen["latitude"] = location["latitude"] ?: throw HttpError(400, "Не указана широта")
        citizen["longitude"] = location["longitude"] ?: throw HttpError(400, "Не указана долгота")
        return citizen.pick("addressId", "address", "latitude", "longitude")
    }

    // Schedules: each belongs to a worker and holds its plans (one per contracted service) and a comment.

    private fun mySchedule(r: Request, id: Any?) =
        schedules.find { it["id"] == id && it["worker"] == r.login } ?: throw HttpError(404, "Запись расписания $id не найдена")

    /**
     * Null when either end is missing. For example 09:00 to 10:30 gives 90, and an end before the
     * begin gives a negative count.
     */
    private fun minutes(from: Any?, to: Any?): Long? {
        val begin = dateTime(from) ?: return null
        return dateTime(to)?.let { Duration.between(begin, it).toMinutes() }
    }

    /**
     * A stored title or summary time wins. Otherwise the title is the citizen's name and the
     * summary time is worked out from the begin and end.
     */
    private fun scheduleHead(schedule: Obj): Obj = schedule.pick("id", "citizenId").with(
        "title" to (schedule["title"] ?: citizens.find { it["id"] == schedule["citizenId"] }?.let { name(it) }),
        "workAction" to schedule["workAction"],
        "beginDate" to schedule["beginDate"],
        "endDate" to schedule["endDate"],
        "summaryTime" to (schedule["summaryTime"] ?: minutes(schedule["beginDate"], schedule["endDate"])),
        "actualBeginDate" to schedule["actualBeginDate"],
        "actualEndDate" to schedule["actualEndDate"],
        "actualSummaryTime" to (schedule["actualSummaryTime"] ?: minutes(schedule["actualBeginDate"], schedule["actualEndDate"])),
    )

    private fun scheduleItems(r: Request): List<Obj> {
        val from = r.query["beginDate"]?.let(::day)
        val to = r.query["endDate"]?.let(::day)
        // Only the caller's schedules whose begin day falls in the asked range, both ends
        // included. A missing bound leaves that side open. The result is sorted by begin time, so
        // the list's own order doesn't matter.
        return schedules.filter { it["worker"] == r.login }
            .filter { s -> day(s["beginDate"])!!.let { (from == null || !it.isBefore(from)) && (to == null || !it.isAfter(to)) } }
            .sortedBy { dateTime(it["beginDate"]) }
            .map { s ->
                val comment = s.obj("comment")
                // A schedule without a comment counts as read.
                scheduleHead(s).with("commentId" to comment?.get("id"), "isCommentRead" to (comment == null || comment["readDate"] != null))
            }
    }

    private fun scheduleDetail(schedule: Obj): Obj = scheduleHead(schedule).with(
        "rating" to schedule["rating"],
        "ratingNote" to schedule["ratingNote"],
        "comment" to schedule["comment"],
        "plans" to schedule.objs("plans").map { plan ->
            val service = service(plan["serviceId"])
            val date = day(plan["date"])!!
            // The stored plan's fields are copied, and these shown fields are laid over them.
            // completed and volumeEditable are false when absent. diaryAssignments is null unless
            // the service has diary set to true.
            plan.with(
                "title" to service["name"],
                "scheduleId" to schedule["id"],
                "completed" to (plan["completed"] ?: false),
                "volumeEditable" to (service["volumeEditable"] ?: false),
                "unit" to service["unit"],
                // A service with a diary carries the citizen's medical assignments in force on the plan's day.
                "diaryAssignments" to if (service["diary"] != true) null else diaries.filter { it["citizenId"] == schedule["citizenId"] }
                    .map { d -> d.pick("id").with("medicalAssignments" to d.objs("medicalAssignments").filter { inForce(it, "assignmentDate", "canceledDate", date) }) },
            )
        },
    )

    private fun saveSchedule(r: Request): Obj {
        val body = r.json()
        // Editing goes through mySchedule, so an id that isn't the caller's gives 404 instead of
        // creating a schedule.
        val existing = body["id"]?.let { mySchedule(r, it) }
        // A work action other than an escort may have no citizen, and so no plans of a citizen's contracts.
        val citizen = body.str("citizenId")?.let(::citizen)
        // The work action must be one of the seed's workActions, whether or not a citizen is
        // named.
        if (seed.objs("workActions").none { it["id"] == body["workAction"] }) throw HttpError(400, "Неизвестный вид работы ${body["workAction"]}")
        val begin = iso(dateTime(body["beginDate"]) ?: throw HttpError(400, "Не указано начало"))
        // Each plan must name a contract of the citizen for the same service. Plans sent without a
        // citizen therefore fail with 400.
        val plans = body.objs("plans").map { plan ->
            val contract = citizen?.objs("contracts")?.find { it["id"] == plan["contractId"] && it["serviceId"] == plan["serviceId"] }
                ?: throw HttpError(400, "Договор ${plan["contractId"]} на услугу ${plan["serviceId"]} не найден")
            // A plan with a known id keeps the fields set by fix (completed, fixDate, actualCount)
            // and gets only the fields below replaced. Its date defaults to the schedule's begin,
            // and its count to the text "1".
            val kept = existing?.objs("plans")?.find { it["id"] == plan["id"] }
            (kept ?: linkedMapOf<String, Any?>("id" to (plan["id"] ?: newId()))).with(
                "serviceId" to contract["serviceId"],
                "contractId" to contract["id"],
                "date" to (dateTime(plan["date"])?.let(::iso) ?: begin),
                "count" to (plan["count"] ?: "1"),
                "volume" to plan["volume"],
            )
        }
        // A new schedule gets a fresh id and the caller as worker. An edited one keeps its id,
        // comment and actual times. summaryTime is cleared so that scheduleHead recomputes it from
        // the new times.
        val schedule = (existing ?: linkedMapOf<String, Any?>("id" to newId(), "worker" to r.login)).with(
            "citizenId" to citizen?.get("id"),
            "workAction" to body["workAction"],
            "beginDate" to begin,
            "endDate" to dateTime(body["endDate"])?.let(::iso),
            "summaryTime" to null,
            "plans" to plans,
        )
        // Removing null for a new schedule changes nothing. An edited schedule is replaced by its
        // copy at the end of the list.
        schedules.remove(existing)
        schedules += schedule
        return schedule
    }

    /** A comment with a known id is updated (read mark); one without an id is a new comment on its schedule. */
    private fun saveComment(r: Request): Obj {
        val body = r.json()
        // Searches only comments on the caller's schedules. Only readDate and text can change,
        // each only when sent.
        body["id"]?.let { id ->
            val comment = schedules.filter { it["worker"] == r.login }.mapNotNull { it.obj("comment") }.find { it["id"] == id }
                ?: throw HttpError(404, "Комментарий $id не найден")
            body["readDate"]?.let { comment["readDate"] = iso(dateTime(it)!!) }
            body["text"]?.let { comment["text"] = it }
            return comment
        }
        // A new comment replaces any earlier one on the schedule, since a schedule holds a single
        // comment.
        val schedule = mySchedule(r, body["scheduleId"])
        val created = iso(dateTime(body["createDate"]) ?: LocalDateTime.now())
        val comment = linkedMapOf<String, Any?>(
            "id" to newId(),
            "scheduleId" to schedule["id"],
            "text" to body["text"],
            "createDate" to created,
            // The worker wrote it, so it counts as read by them.
            "readDate" to (dateTime(body["readDate"])?.let(::iso) ?: created),
            "isRestricted" to (body["isRestricted"] ?: false),
        )
        schedule["comment"] = comment
        return comment
    }

    /** Records a visit: its actual times, and each item done as a completed plan (new plans for unplanned services). */
    private fun fix(r: Request): Obj {
        val body = r.json()
        val schedule = mySchedule(r, body["scheduleId"])
        // Only a schedule with a citizen can be fixed: citizen(null) answers 404.
        val citizen = citizen(schedule.str("citizenId"))
        schedule["actualBeginDate"] = iso(dateTime(body["actualBeginDate"]) ?: throw HttpError(400, "Не указано фактическое начало"))
        schedule["actualEndDate"] = iso(dateTime(body["actualEndDate"]) ?: throw HttpError(400, "Не указан фактический конец"))
        // Worked out from the stored ISO texts. An actualSummaryTime set here wins over later
        // recomputation in scheduleHead.
        schedule["actualSummaryTime"] = minutes(schedule["actualBeginDate"], schedule["actualEndDate"])
        val plans = schedule.objs("plans")
        for (item in body.objs("items")) {
            // An item whose planId matches no plan adds a plan dated at the actual begin. Without
            // a contractId it uses the citizen's first contract for that service, and it is
            // appended to the schedule's own plan list.
            val plan = plans.find { it["id"] == item["planId"] } ?: linkedMapOf<String, Any?>(
                "id" to (item["planId"] ?: newId()),
                "serviceId" to service(item["serviceId"])["id"],
                "contractId" to (item["contractId"] ?: citizen.objs("contracts").find { it["serviceId"] == item["serviceId"] }?.get("id")
                    ?: throw HttpError(400, "Нет договора на услугу ${item["serviceId"]}")),
                "date" to schedule["actualBeginDate"],
                "count" to item["count"],
            ).also { plans += it }
            // Matched plans are overwritten too, so fixing the same plan again moves fixDate to
            // now and replaces actualCount. The volume changes only when totalVolume is sent.
            plan["completed"] = true
            plan["fixDate"] = iso(LocalDateTime.now())
            plan["actualCount"] = item["count"]
            item["totalVolume"]?.let { plan["volume"] = it }
            storeFiles(item.objs("files"))
        }
        // The kept copy lists only each file's id and name, so the base64 data is held once, in
        // files.
        keep("fixes", listOf(body.with("login" to r.login, "items" to body.objs("items").map { it.with("files" to it.objs("files").map { f -> f.pick("id", "name") }) })))
        return schedule
    }

    // Files: uploaded as multipart parts, or sent inline as base64 in FileDTO.data.

    private fun storeFiles(list: List<Obj>) {
        for (f in list) {
            // FileDTOs without data are skipped. One with data needs an id, and its name falls
            // back to that id. The MIME decoder accepts base64 broken into lines.
            val data = f.str("data") ?: continue
            files[f.str("id")!!] = StoredFile(f.str("name") ?: f.str("id")!!, f.str("description"), Base64.getMimeDecoder().decode(data))
        }
    }

    private fun upload(r: Request): Obj {
        // The boundary parameter of the request's Content-Type. Without it the body cannot be
        // split into parts, so the call answers 400.
        val boundary = r.headers.getFirst("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: throw HttpError(400, "Ожидалось multipart/form-data")
        var file: Pair<String, ByteArray>? = null
        var description: String? = null
        MultipartReader(Buffer().write(r.body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val bytes = part.body.readByteArray()
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                // A part with a filename is the file, and a later file part replaces an earlier
                // one. The part named description gives the text. Other parts are read and
                // dropped.
                when {
                    fileName != null -> file = URLDecoder.decode(fileName, "UTF-8") to bytes
                    disposition.contains("name=\"description\"") -> description = bytes.toString(Charsets.UTF_8)
                }
            }
        }
        val (name, bytes) = file ?: throw HttpError(400, "Нет части с файлом")
        // Stored under the id in the path, replacing any file with that id. The answer gives the
        // size in bytes.
        files[r["id"]] = StoredFile(name, description, bytes)
        return linkedMapOf("id" to r["id"], "name" to name, "description" to description, "size" to bytes.size)
    }

    /** The stored file; a preview of an image is scaled down to fit [size] pixels. */
    private fun file(r: Request): Reply {
        val file = files[r["id"]] ?: throw HttpError(404, "Файл ${r["id"]} не найден")
        // Without preview=true, or when ImageIO cannot read the bytes as an image, the stored
        // bytes are sent unchanged.
        if (r.query["preview"]?.toBoolean() == true) {
            val image = runCatching { ImageIO.read(ByteArrayInputStream(file.bytes)) }.getOrNull()
            if (image != null) {
                // Fits the longer side to size, 300 by default, and never enlarges. A 1200×800
                // image with size 300 gives scale 0.25 and a 300×200 preview, each side at least 1
                // pixel.
                val scale = minOf(1.0, (r.query["size"]?.toIntOrNull() ?: 300).toDouble() / maxOf(image.width, image.height))
                val preview = BufferedImage(maxOf(1, (image.width * scale).toInt()), maxOf(1, (image.height * scale).toInt()), BufferedImage.TYPE_INT_ARGB)
                preview.createGraphics().apply {
                    setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR)
                    drawImage(image, 0, 0, preview.width, preview.height, null)
                    dispose()
                }
                // Previews are always PNG, whatever the stored format.
                return Reply(200, ByteArrayOutputStream().also { ImageIO.write(preview, "png", it) }.toByteArray(), "image/png")
            }
        }
        // The content type is guessed from the file name's extension, with a binary type when
        // nothing matches.
        return Reply(200, file.bytes, URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream")
    }

    // Diary of medical assignments observed during visits.

    private fun diary(r: Request): Obj {
        val date = day(r.required("date"))!!
        val assignmentId = r.required("medicalAssignmentId")
        val diary = diaries.find { it["citizenId"] == r.required("citizenId") }
            ?: throw HttpError(404, "Дневник получателя ${r.query["citizenId"]} не найден")
        // Only 404 when the citizen has no diary. An assignment that is unknown, or not in force
        // on the date, gives an empty list. inForce treats a cancellation on the day itself as
        // already ended, unlike between.
        return diary.pick("id").with("medicalAssignments" to diary.objs("medicalAssignments")
            .filter { it["id"] == assignmentId && inForce(it, "assignmentDate", "canceledDate", date) })
    }

    private fun diaryResult(r: Request): Obj {
        val body = r.json()
        // The assignment may be in any citizen's diary. The result is kept under a new id with the
        // caller's login and returned.
        if (diaries.none { d -> d.objs("medicalAssignments").any { it["id"] == body["assignmentId"] } })
            throw HttpError(404, "Назначение ${body["assignmentId"]} не найдено")
        return body.with("id" to newId(), "login" to r.login).also { keep("diary", listOf(it)) }
    }

    // Acts of needs assessment, drawn up for persons.

    private fun act(id: String) = acts.find { it["id"] == id } ?: throw HttpError(404, "Акт $id не найден")

    private fun persons(r: Request): List<Obj> {
        val initial = r.required("isInitial").toBoolean()
        // With isInitial true, fields match by prefix, otherwise by whole value, ignoring case and
        // outer spaces. "iv" matches "Ivanova" only in the first case. A parameter not sent
        // matches everyone, but a sent one fails persons missing that field.
        fun matches(value: Any?, wanted: String?) = wanted == null || value?.toString()?.let {
            if (initial) it.startsWith(wanted.trim(), ignoreCase = true) else it.equals(wanted.trim(), ignoreCase = true)
        } == true
        val birthDate = r.query["birthDate"]?.let(::day)
        val number = r.query["number"]?.trim()
        // With number, a person must have an act whose number contains that text, ignoring case.
        return persons.filter { p ->
            matches(p["lastName"], r.query["lastName"]) && matches(p["firstName"], r.query["firstName"]) &&
                matches(p["middleName"], r.query["middleName"]) &&
                (birthDate == null || day(p["birthDate"]) == birthDate) &&
                (number == null || acts.any { it["personId"] == p["id"] && it.str("number")?.contains(number, ignoreCase = true) == true })
        }
    }

    private fun createAct(body: Obj): Reply {
        if (persons.none { it["id"] == body["personId"] }) throw HttpError(400, "Персона ${body["personId"]} не найдена")
        val id = body.str("id") ?: newId()
        // An id sent by the client is kept, and a second act with the same id answers 409.
        if (acts.any { it["id"] == id }) throw HttpError(409, "Акт $id уже есть")
        // The default number counts existing acts, so with three acts it becomes "А-0004". The
        // date defaults to now.
        val act = body.with(
            "id" to id,
            "date" to iso(dateTime(body["date"]) ?: LocalDateTime.now()),
            "number" to (body["number"] ?: "А-%04d".format(acts.size + 1)),
        )
        acts += act
        return json(act, 201)
    }

    /** Replaces the act's fields; questionnaires and files sent are added, or replace those of the same id. */
    private fun editAct(act: Obj, body: Obj): Obj {
        // The act gains an empty detail even when the body sends none, and is then returned
        // without other changes.
        val detail = act.obj("detail") ?: linkedMapOf<String, Any?>().also { act["detail"] = it }
        val sent = body.obj("detail") ?: return act
        // Only these four detail keys change. A key sent with null clears it, and a key not sent
        // is left as it was.
        for (key in listOf("committee", "result", "serviceForms", "categories")) if (sent.containsKey(key)) detail[key] = sent[key]
        for (key in listOf("questionnaires", "files")) {
            val list = detail.objs(key)
            for (item in sent.objs(key)) {
                // An item with an id already present replaces that entry and moves it to the end
                // of the list.
                list.removeAll { it["id"] == item["id"] }
                list += item
            }
        }
        return act
    }

    // Urgent services of the worker's office.

    private fun organizationServices(r: Request): List<Obj> {
        // The citizen is only checked to exist. The services depend on the caller's officeId and
        // on the date falling within each service's begin and end dates, both included.
        citizen(r.required("citizenId"))
        val date = day(r.required("date"))!!
        return seed.objs("organizationServices")
            .filter { it["officeId"] == r.user!!["officeId"] && between(it, date) }
            .map { it.pick("id", "serviceId", "service", "formId", "form", "departmentTypeId", "departmentType", "tariff") }
    }

    private fun organizationServiceFix(r: Request): Obj {
        val body = r.json()
        citizen(body.str("citizenId"))
        // Every service sent must name an id from the seed's organizationServices. Inline files of
        // each item are stored as that item passes the check.
        val known = seed.objs("organizationServices").map { it["id"] }
        for (item in body.objs("services")) {
            if (item["organizationService"] !in known) throw HttpError(400, "Услуга ${item["organizationService"]} не найдена")
            storeFiles(item.objs("files"))
        }
        return body.with("id" to newId(), "login" to r.login).also { keep("organizationServices", listOf(it)) }
    }

    // Medical cards: drugs and assignments with what was actually given.

    private fun medCards(r: Request): List<Obj> {
        val date = day(r.required("date"))!!
        // Only drugs and assignments in force on the date, each with just that day's actuals.
        // Assignments also carry their card's id.
        return medCards.filter { it["citizenId"] == r.required("citizenId") }.map { card ->
            card.pick("id", "number").with(
                "drugs" to card.objs("drugs").filter { inForce(it, "prescriptionDate", "cancelledDate", date) }
                    .map { d -> d.with("actuals" to d.objs("actuals").filter { day(it["date"]) == date }) },
                "assignments" to card.objs("assignments").filter { inForce(it, "prescriptionDate", "canceledDate", date) }
                    .map { a -> a.with("medCardId" to card["id"], "actuals" to a.objs("actuals").filter { day(it["date"]) == date }) },
            )
        }
    }

    /**
     * Null when the dictionary lacks that id, or when the seed has no such dictionary.
     */
    private fun dictionaryName(dictionary: String, id: Any?) = seed.objs(dictionary).find { it["id"] == id }?.get("name")

    private fun actualDrug(r: Request): Obj {
        val body = r.json()
        // Searched across every citizen's cards, so the id alone picks the drug.
        val drug = medCards.flatMap { it.objs("drugs") }.find { it["id"] == body["medCardDrugId"] }
            ?: throw HttpError(404, "Препарат ${body["medCardDrugId"]} не найден")
        // A storage unit's name comes first from the storages' balances, matched by unitId, and
        // then from the storages dictionary.
        val balances = seed.objs("storages").flatMap { it.objs("balances") }
        val id = newId()
        val actual = linkedMapOf(
            "id" to id,
            "medCardDrugId" to drug["id"],
            "date" to iso(dateTime(body["date"]) ?: throw HttpError(400, "Не указана дата")),
            "drugId" to body["drugId"],
            "drug" to (dictionaryName("drugs", body["drugId"]) ?: drug["drug"]),
            "storageUnitId" to body["storageUnitId"],
            "storageUnit" to (balances.find { it["unitId"] == body["storageUnitId"] }?.get("unitName")
                ?: dictionaryName("storages", body["storageUnitId"])),
            "formId" to body["formId"],
            "form" to drug["form"],
            "intakes" to body.objs("intakes").map {
                // Each intake gets its own id, the new actual's id as parent, and the names of its
                // time of day and measure.
                it.with(
                    "id" to newId(),
                    "actualMedCardDrugId" to id,
                    "timeOfDay" to dictionaryName("timeOfDays", it["timeOfDayId"]),
                    "measure" to dictionaryName("measures", it["measureId"]),
                )
            },
        )
        // Appended to the drug's actuals, so medCards shows it for its day.
        drug.objs("actuals") += actual
        return actual
    }

    private fun actualAssignment(r: Request): Obj {
        val body = r.json()
        val assignment = medCards.flatMap { it.objs("assignments") }.find { it["id"] == body["medCardAssignmentId"] }
            ?: throw HttpError(404, "Назначение ${body["medCardAssignmentId"]} не найдено")
        val date = day(body["date"]) ?: throw HttpError(400, "Не указана дата")
        // The time is parsed as a local time and joined to the date. For example, a date and
        // "09:30" give that day at 09:30:00.
        val time = body.str("time") ?: throw HttpError(400, "Не указано время")
        // count comes from text, and a non-numeric count becomes null. The executor is the
        // signed-in user's name, and assignmentId falls back to the card assignment's own.
        val actual = linkedMapOf(
            "id" to newId(),
            "medCardAssignmentId" to assignment["id"],
            "assignmentId" to (body["assignmentId"] ?: assignment["assignmentId"]),
            "date" to iso(date.atTime(LocalTime.parse(time))),
            "time" to time,
            "executor" to name(r.user!!, "familyName", "givenName", "middleName"),
            "count" to body.str("count")?.toIntOrNull(),
            "note" to body["note"],
        )
        assignment.objs("actuals") += actual
        return actual
    }
}
